/*
 * Registry JAXB uses to create empty service response objects; each call returns a new instance.
 */
package com.vallelia.common.rilhazelcastresponse.generated.models;

import javax.xml.bind.annotation.XmlRegistry;

@XmlRegistry
public class ObjectFactory {


    public ObjectFactory() {
    }

    public RILHazelCastServiceResponse createRILHazelCastServiceResponse() {
        return new RILHazelCastServiceResponse();
    }

}
