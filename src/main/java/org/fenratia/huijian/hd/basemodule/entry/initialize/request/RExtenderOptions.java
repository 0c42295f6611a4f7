/*
 * Describes an extender for initialization: a name, a resolution, and the largest and smallest
 * decoding abilities it supports. Both ability fields are RExtenderAbility, each pairing a
 * resolution with a count. An instance is built either empty and then filled through setters, or
 * all at once through the four-argument constructor at the end of the class. toString nests the
 * resolution and both abilities through their own toString, so one call prints the whole tree on a
 * single line.
 */
package org.fenratia.huijian.hd.basemodule.entry.initialize.request;

import org.fenratia.huijian.hd.basemodule.entry.IBaseEntry;

public class RExtenderOptions extends IBaseEntry {
    private String name;
    private RResolution resolution;
    private RExtenderAbility max_ability;
    /**
     * Nothing here compares max_ability with min_ability, so values where the maximum is smaller
     * than the minimum are stored unchanged.
     */
    private RExtenderAbility min_ability;

    /**
     * Leaves name, resolution and both abilities null; callers must set them before toString
     * output or later readers are useful.
     */
    public RExtenderOptions() {
    }

    public RExtenderAbility getMax_ability() {
        return max_ability;
    }

    public RExtenderAbility getMin_ability() {
        return min_ability;
    }

    public String getName() {
        return name;
    }

    public RResolution getResolution() {
        return resolution;
    }

    public void setMax_ability(RExtenderAbility max_ability) {
        this.max_ability = max_ability;
    }

    public void setMin_ability(RExtenderAbility min_ability) {
        this.min_ability = min_ability;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setResolution(RResolution resolution) {
        this.resolution = resolution;
    }

    @Override
    public String toString() {
        return "RExtenderOptions{" +
                "name='" + name + '\'' +
                ", resolution=" + resolution +
                ", max_ability=" + max_ability +
                ", min_ability=" + min_ability +
                '}';
    }

    /**
     * Assigns all four fields in one step; null arguments are stored as null.
     */
    public RExtenderOptions(String name, RResolution resolution, RExtenderAbility max_ability, RExtenderAbility min_ability) {
        this.name = name;
        this.resolution = resolution;
        this.max_ability = max_ability;
        this.min_ability = min_ability;
    }
}
