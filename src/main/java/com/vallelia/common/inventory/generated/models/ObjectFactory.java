/*
 * Registry JAXB uses to create empty inventory, item and channel objects while reading XML; each
 * call returns a new instance.
 */
package com.vallelia.common.inventory.generated.models;

import javax.xml.bind.annotation.XmlRegistry;

@XmlRegistry
public class ObjectFactory {


    public ObjectFactory() {
    }

    public Inventory.Item.Channel createInventoryItemChannel() {
        return new Inventory.Item.Channel();
    }

    public Inventory.Item createInventoryItem() {
        return new Inventory.Item();
    }

    public Inventory createInventory() {
        return new Inventory();
    }

}
