/*
 * Serializable holder of one staff member's texts and pictures, with no logic beyond its getters
 * and setters.
 */
package com.velvitix.data.objectclasses;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A member of the coaching staff. Text fields start as "" and the pictures list empty.
 */
public class Managers implements Serializable {

    private String managerName = "";
    /**
     * The lower-case n keeps setManagernation as the setter that FeedParser.fill derives from an
     * attribute named "managernation".
     */
    private String managernation = "";
    private String managerAge = "";
    private String managerPosition = "";
    /**
     * This list has no setter; MainXmlDataParser appends each managerPicture element to the list
     * that the getter returns.
     */
    private ArrayList<PlayerPicture> managerPictures = new ArrayList<>();

    public String getManagerName() {
        return managerName;
    }

    public void setManagerName(String managerName) {
        this.managerName = managerName;
    }

    public String getManagernation() {
        return managernation;
    }

    public void setManagernation(String managernation) {
        this.managernation = managernation;
    }

    public String getManagerAge() {
        return managerAge;
    }

    public void setManagerAge(String managerAge) {
        this.managerAge = managerAge;
    }

    public String getManagerPosition() {
        return managerPosition;
    }

    public void setManagerPosition(String managerPosition) {
        this.managerPosition = managerPosition;
    }

    /**
     * Returns the list itself, not a copy, so additions made through it change this manager.
     */
    public ArrayList<PlayerPicture> getManagerPictures() {
        return managerPictures;
    }
}
