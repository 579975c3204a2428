package com.tordatia.aotapp.data.device.devicemodel.specs;

/**
 * Specs of the plain types (int, float, double, text, date, bool): range, step and unit.
 */
public class MetaSpec {
    private String min;
    private String max;
    private String step;
    private String unit;

    public String getMin() {
        return min;
    }

    public void setMin(String min) {
        this.min = min;
    }

    public String getMax() {
        return max;
    }

    public void setMax(String max) {
        this.max = max;
    }

    public String getStep() {
        return step;
    }

    public void setStep(String step) {
        this.step = step;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }
}
