package org.jalvivia.vehicleinfo;

public class Utils {

    /** One title for each value of RCDetailsActivity.listVehicle, in the order of its listVal. */
    public static final String[] VEHICLE_TITLE = {
            "Registration Number",
            "Chassis Number",
            "Engine Number",
            "Fitness Upto",
            "Fuel Type",
            "Insurance Upto",
            "Maker / Model",
            "Owner Name",
            "Registration Date",
            "Registering Authority",
            "Vehicle Class",
            "Fuel Norms"
    };
}
