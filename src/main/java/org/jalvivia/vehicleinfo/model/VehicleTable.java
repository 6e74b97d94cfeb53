/*
 * Carries the twelve text fields of one vehicle record, with plain setters for the code that fills
 * it and a Parcel round trip so a copy can be rebuilt on the receiving screen. writeToParcel and
 * the Parcel constructor walk the fields in one fixed order, and CREATOR is the hook the platform
 * calls to read them back.
 */
package org.jalvivia.vehicleinfo.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One vehicle's registration details. It is Parcelable so that a list of them can be handed to
 * RCDetailsActivity in the extra "reg"; dates are kept as text such as "05-Jan-2015".
 */
public class VehicleTable implements Parcelable {
    /**
     * Any field may stay null; Parcel.writeString and readString carry null through unchanged.
     */
    private String regNo;
    private String chassisNo;
    private String engineNo;
    private String fitUpto;
    private String fuelType;
    private String insuranceUpto;
    private String makerName;
    private String ownerName;
    private String regDate;
    private String rtoName;
    private String vehicleClass;
    private String fuelNorms;

    public VehicleTable() {
    }

    /**
     * Reads must follow writeToParcel's order exactly: values are positional, so swapping two
     * lines or adding a field on only one side shifts every later value into the wrong field with
     * no error.
     */
    protected VehicleTable(Parcel in) {
        regNo = in.readString();
        chassisNo = in.readString();
        engineNo = in.readString();
        fitUpto = in.readString();
        fuelType = in.readString();
        insuranceUpto = in.readString();
        makerName = in.readString();
        ownerName = in.readString();
        regDate = in.readString();
        rtoName = in.readString();
        vehicleClass = in.readString();
        fuelNorms = in.readString();
    }

    /**
     * The platform looks this field up by the name CREATOR when unparcelling, so it must stay
     * public and static under that name; newArray supplies typed arrays of the class.
     */
    public static final Creator<VehicleTable> CREATOR = new Creator<VehicleTable>() {
        @Override
        public VehicleTable createFromParcel(Parcel in) {
            return new VehicleTable(in);
        }

        @Override
        public VehicleTable[] newArray(int size) {
            return new VehicleTable[size];
        }
    };

    /**
     * Zero means the contents hold no file descriptors, which fits since only strings are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * A new field has to be written here and read in the constructor at the same position.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(regNo);
        dest.writeString(chassisNo);
        dest.writeString(engineNo);
        dest.writeString(fitUpto);
        dest.writeString(fuelType);
        dest.writeString(insuranceUpto);
        dest.writeString(makerName);
        dest.writeString(ownerName);
        dest.writeString(regDate);
        dest.writeString(rtoName);
        dest.writeString(vehicleClass);
        dest.writeString(fuelNorms);
    }

    /**
     * Getters and setters do no checks or trimming, so whatever text was set, null included, is
     * returned unchanged.
     */
    public String getRegNo() {
        return regNo;
    }

    public void setRegNo(String regNo) {
        this.regNo = regNo;
    }

    public String getChassisNo() {
        return chassisNo;
    }

    public void setChassisNo(String chassisNo) {
        this.chassisNo = chassisNo;
    }

    public String getEngineNo() {
        return engineNo;
    }

    public void setEngineNo(String engineNo) {
        this.engineNo = engineNo;
    }

    public String getFitUpto() {
        return fitUpto;
    }

    public void setFitUpto(String fitUpto) {
        this.fitUpto = fitUpto;
    }

    public String getFuelType() {
        return fuelType;
    }

    public void setFuelType(String fuelType) {
        this.fuelType = fuelType;
    }

    public String getInsuranceUpto() {
        return insuranceUpto;
    }

    public void setInsuranceUpto(String insuranceUpto) {
        this.insuranceUpto = insuranceUpto;
    }

    public String getMakerName() {
        return makerName;
    }

    public void setMakerName(String makerName) {
        this.makerName = makerName;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }

    public String getRegDate() {
        return regDate;
    }

    public void setRegDate(String regDate) {
        this.regDate = regDate;
    }

    public String getRtoName() {
        return rtoName;
    }

    public void setRtoName(String rtoName) {
        this.rtoName = rtoName;
    }

    public String getVehicleClass() {
        return vehicleClass;
    }

    public void setVehicleClass(String vehicleClass) {
        this.vehicleClass = vehicleClass;
    }

    public String getFuelNorms() {
        return fuelNorms;
    }

    public void setFuelNorms(String fuelNorms) {
        this.fuelNorms = fuelNorms;
    }
}
