/*
 * Plain holder for one row's name and number, both initially empty.
 */
package org.jalvivia.vehicleinfo.celebrityvehicle;

public class FillterClass {
    public String name = "";
    public String number = "";
}
