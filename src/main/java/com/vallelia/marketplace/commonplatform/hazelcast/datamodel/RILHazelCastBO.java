/*
 * A serializable type whose instances each report a key through getKey.
 */
package com.vallelia.marketplace.commonplatform.hazelcast.datamodel;

import java.io.Serializable;

public interface RILHazelCastBO extends Serializable {
	
	Object getKey();

}
