package com.vallelia.common.inventory.generated.models;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * JAXB binds this root inventory element through its fields, not its accessors; propOrder fixes
 * the marshalled order as marketType, then the item elements.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "marketType",
    "item"
})
@XmlRootElement(name = "inventory")
public class Inventory implements Serializable {

    // Part of the Serializable contract: changing it makes previously serialized instances fail to
    // deserialize.
    private final static long serialVersionUID = 1L;
    // required only shapes a generated schema; unmarshalling without a schema leaves this null
    // when the element is absent, which isSetMarketType reports.
    @XmlElement(required = true)
    protected MarketType marketType;
    // Each list entry marshals as its own item element, hence the singular name.
    @XmlElement(required = true)
    protected List<Inventory.Item> item;

    /**
     * Gets the value of the marketType property.
     * 
     * @return
     *     possible object is
     *     {@link MarketType }
     *     
     */
    public MarketType getMarketType() {
        return marketType;
    }

    /**
     * Sets the value of the marketType property.
     * 
     * @param value
     *     allowed object is
     *     {@link MarketType }
     *     
     */
    public void setMarketType(MarketType value) {
        this.marketType = value;
    }

    /**
     * Returns true if marketType is set.
     * 
     */
    public boolean isSetMarketType() {
        return (this.marketType!= null);
    }

    /**
     * Gets the value of the item property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the item property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getItem().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link Inventory.Item }
     * 
     * 
     */
    public List<Inventory.Item> getItem() {
        // Lazily creates the list so callers never get null; an absent item sequence comes back as
        // an empty live list.
        if (item == null) {
            item = new ArrayList<>();
        }
        return this.item;
    }

    /**
     * Returns true if item is set.
     * 
     */
    public boolean isSetItem() {
        // An empty list counts as unset, so calling getItem() alone still leaves this false.
        return ((this.item!= null)&&(!this.item.isEmpty()));
    }

    // Drops the list; a list obtained earlier from getItem() is no longer attached, and adds to it
    // are not marshalled. The next getItem() starts a fresh empty list.
    public void unsetItem() {
        this.item = null;
    }


    /**
     * <p>Java class for anonymous complex type.
     * 
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "product",
        "unitofmeasure",
        "channel",
        "availabilitydate",
        "lastupdated",
        "cachecheck",
        "status"
    })
    public static class Item implements Serializable {

        // Serialized with the enclosing Inventory; keep this value stable for the same reason as
        // the outer serialVersionUID.
        private final static long serialVersionUID = 1L;
        // product and unitofmeasure are plain strings with no format check here.
        @XmlElement(required = true)
        protected String product;
        @XmlElement(required = true)
        protected String unitofmeasure;
        // Each item holds any number of channel elements; the list is created lazily by
        // getChannel().
        @XmlElement(required = true)
        protected List<Channel> channel;
        @XmlElement(required = true)
        protected XMLGregorianCalendar availabilitydate;
        // Unlike availabilitydate, lastupdated and cachecheck are optional and stay null when
        // absent.
        protected XMLGregorianCalendar lastupdated;
        protected XMLGregorianCalendar cachecheck;
        // Uses this package's StatusEnum (AVAILABLE, NOTAVAILABLE, BACKORDER, PREORDER), not the
        // response StatusEnum of the same name.
        @XmlElement(required = true)
        protected StatusEnum status;

        /**
         * Gets the value of the product property.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getProduct() {
            return product;
        }

        /**
         * Sets the value of the product property.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setProduct(String value) {
            this.product = value;
        }

        /**
         * Returns true if product is set.
         * 
         */
        public boolean isSetProduct() {
            return (this.product!= null);
        }

        /**
         * Gets the value of the unitofmeasure property.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getUnitofmeasure() {
            return unitofmeasure;
        }

        /**
         * Sets the value of the unitofmeasure property.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setUnitofmeasure(String value) {
            this.unitofmeasure = value;
        }

        /**
         * Returns true if unitofmeasure is set.
         * 
         */
        public boolean isSetUnitofmeasure() {
            return (this.unitofmeasure!= null);
        }

        /**
         * Gets the value of the channel property.
         * 
         * <p>
         * This accessor method returns a reference to the live list,
         * not a snapshot. Therefore any modification you make to the
         * returned list will be present inside the JAXB object.
         * This is why there is not a <CODE>set</CODE> method for the channel property.
         * 
         * <p>
         * For example, to add a new item, do as follows:
         * <pre>
         *    getChannel().add(newItem);
         * </pre>
         * 
         * 
         * <p>
         * Objects of the following type(s) are allowed in the list
         * {@link Inventory.Item.Channel }
         * 
         * 
         */
        public List<Inventory.Item.Channel> getChannel() {
            // Same lazy creation as getItem(): never null, and changes to the returned list are
            // marshalled.
            if (channel == null) {
                channel = new ArrayList<>();
            }
            return this.channel;
        }

        /**
         * Returns true if channel is set.
         * 
         */
        public boolean isSetChannel() {
            // Null and empty both mean unset.
            return ((this.channel!= null)&&(!this.channel.isEmpty()));
        }

        // Detaches any list handed out earlier; getChannel() afterwards builds a new one.
        public void unsetChannel() {
            this.channel = null;
        }

        /**
         * Gets the value of the availabilitydate property.
         * 
         * @return
         *     possible object is
         *     {@link XMLGregorianCalendar }
         *     
         */
        public XMLGregorianCalendar getAvailabilitydate() {
            return availabilitydate;
        }

        /**
         * Sets the value of the availabilitydate property.
         * 
         * @param value
         *     allowed object is
         *     {@link XMLGregorianCalendar }
         *     
         */
        public void setAvailabilitydate(XMLGregorianCalendar value) {
            this.availabilitydate = value;
        }

        /**
         * Returns true if availabilitydate is set.
         * 
         */
        public boolean isSetAvailabilitydate() {
            return (this.availabilitydate!= null);
        }

        /**
         * Gets the value of the lastupdated property.
         * 
         * @return
         *     possible object is
         *     {@link XMLGregorianCalendar }
         *     
         */
        public XMLGregorianCalendar getLastupdated() {
            return lastupdated;
        }

        /**
         * Sets the value of the lastupdated property.
         * 
         * @param value
         *     allowed object is
         *     {@link XMLGregorianCalendar }
         *     
         */
        public void setLastupdated(XMLGregorianCalendar value) {
            this.lastupdated = value;
        }

        /**
         * Returns true if lastupdated is set.
         * 
         */
        public boolean isSetLastupdated() {
            return (this.lastupdated!= null);
        }

        /**
         * Gets the value of the cachecheck property.
         * 
         * @return
         *     possible object is
         *     {@link XMLGregorianCalendar }
         *     
         */
        public XMLGregorianCalendar getCachecheck() {
            return cachecheck;
        }

        /**
         * Sets the value of the cachecheck property.
         * 
         * @param value
         *     allowed object is
         *     {@link XMLGregorianCalendar }
         *     
         */
        public void setCachecheck(XMLGregorianCalendar value) {
            this.cachecheck = value;
        }

        /**
         * Returns true if cachecheck is set.
         * 
         */
        public boolean isSetCachecheck() {
            return (this.cachecheck!= null);
        }

        /**
         * Gets the value of the status property.
         * 
         * @return
         *     possible object is
         *     {@link StatusEnum }
         *     
         */
        public StatusEnum getStatus() {
            return status;
        }

        /**
         * Sets the value of the status property.
         * 
         * @param value
         *     allowed object is
         *     {@link StatusEnum }
         *     
         */
        public void setStatus(StatusEnum value) {
            this.status = value;
        }

        /**
         * Returns true if status is set.
         * 
         */
        public boolean isSetStatus() {
            return (this.status!= null);
        }


        /**
         * <p>Java class for anonymous complex type.
         * 
         * <p>The following schema fragment specifies the expected content contained within this class.
         * 
         * <pre>
         * &lt;complexType>
         *   &lt;complexContent>
         *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}<NOP>anyType">
         *       &lt;sequence>
         *         &lt;element ref="{}type"/>
         *         &lt;element ref="{}onhandqty"/>
         *         &lt;element ref="{}thresholdstate"/>
         *         &lt;element ref="{}thresholdqty"/>
         *         &lt;element ref="{}node" minOccurs="0"/>
         *       &lt;/sequence>
         *     &lt;/restriction>
         *   &lt;/complexContent>
         * &lt;/complexType>
         * </pre>
         * 
         * 
         */
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "", propOrder = {
            "type",
            "onhandqty",
            "thresholdstate",
            "thresholdqty",
            "node"
        })
        public static class Channel implements Serializable {

            // Keep stable; a Channel is serialized as part of its Item.
            private final static long serialVersionUID = 1L;
            // type is ONLINE or STORE; thresholdstate is LOW, MEDIUM or HIGH.
            @XmlElement(required = true)
            protected TypeEnum type;
            // Primitive int: an absent onhandqty element leaves 0, indistinguishable from a real
            // zero.
            protected int onhandqty;
            @XmlElement(required = true)
            protected ThresholdstateEnum thresholdstate;
            // Same as onhandqty: absent means 0.
            protected int thresholdqty;
            // Optional, matching minOccurs="0" in the schema fragment; null when no node is given.
            protected String node;

            /**
             * Gets the value of the type property.
             * 
             * @return
             *     possible object is
             *     {@link TypeEnum }
             *     
             */
            public TypeEnum getType() {
                return type;
            }

            /**
             * Sets the value of the type property.
             * 
             * @param value
             *     allowed object is
             *     {@link TypeEnum }
             *     
             */
            public void setType(TypeEnum value) {
                this.type = value;
            }

            /**
             * Returns true if type is set.
             * 
             */
            public boolean isSetType() {
                return (this.type!= null);
            }

            /**
             * Gets the value of the onhandqty property.
             * 
             */
            public int getOnhandqty() {
                return onhandqty;
            }

            /**
             * Sets the value of the onhandqty property.
             * 
             */
            public void setOnhandqty(int value) {
                this.onhandqty = value;
            }

            /**
             * Returns true if onhandqty is set.
             * 
             */
            public boolean isSetOnhandqty() {
                // Always true because the field is primitive and cannot record absence.
                return true;
            }

            /**
             * Gets the value of the thresholdstate property.
             * 
             * @return
             *     possible object is
             *     {@link ThresholdstateEnum }
             *     
             */
            public ThresholdstateEnum getThresholdstate() {
                return thresholdstate;
            }

            /**
             * Sets the value of the thresholdstate property.
             * 
             * @param value
             *     allowed object is
             *     {@link ThresholdstateEnum }
             *     
             */
            public void setThresholdstate(ThresholdstateEnum value) {
                this.thresholdstate = value;
            }

            /**
             * Returns true if thresholdstate is set.
             * 
             */
            public boolean isSetThresholdstate() {
                return (this.thresholdstate!= null);
            }

            /**
             * Gets the value of the thresholdqty property.
             * 
             */
            public int getThresholdqty() {
                return thresholdqty;
            }

            /**
             * Sets the value of the thresholdqty property.
             * 
             */
            public void setThresholdqty(int value) {
                this.thresholdqty = value;
            }

            /**
             * Returns true if thresholdqty is set.
             * 
             */
            public boolean isSetThresholdqty() {
                // Always true for the same reason as isSetOnhandqty.
                return true;
            }

            /**
             * Gets the value of the node property.
             * 
             * @return
             *     possible object is
             *     {@link String }
             *     
             */
            public String getNode() {
                return node;
            }

            /**
             * Sets the value of the node property.
             * 
             * @param value
             *     allowed object is
             *     {@link String }
             *     
             */
            public void setNode(String value) {
                this.node = value;
            }

            /**
             * Returns true if node is set.
             * 
             */
            public boolean isSetNode() {
                return (this.node!= null);
            }

        }

    }

}
