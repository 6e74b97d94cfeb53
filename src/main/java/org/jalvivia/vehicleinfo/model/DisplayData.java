package org.jalvivia.vehicleinfo.model;

/**
 * One titled value of a vehicle's details.
 */
public class DisplayData {
    private String key;
    private String value;

    public void setKey(String key) {
        this.key = key;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
