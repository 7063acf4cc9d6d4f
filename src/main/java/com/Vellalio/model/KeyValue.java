/*
 * A plain pair of a name and a value, both null until their setters are called.
 */
package com.Vellalio.model;

public class KeyValue {
    private String name;
    private String value;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
