/*
 * Pairs a device id with the user certificate serial numbers, both held as single Strings set and
 * read through plain accessors.
 */
package com.peltavio.ruizhengtong.Info;

public class DeviceIdAndCertSerialNumbers {

    private String deviceId;
    /**
     * Holds the serial numbers as one String, not as a list.
     */
    private String userCertSerialNumbers;

    public String getDeviceId() {
        return deviceId;
    }

    public String getUserCertSerialNumbers() {
        return userCertSerialNumbers;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setUserCertSerialNumbers(String userCertSerialNumbers) {
        this.userCertSerialNumbers = userCertSerialNumbers;
    }
}
