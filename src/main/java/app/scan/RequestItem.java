/*
 * An immutable description of one filter. toFilter turns it into an Android ScanFilter, adding
 * each group of criteria only when that group's key field is set: a non-null service uuid, a
 * non-null service-data uuid, or a non-negative manufacturer id.
 */
package app.scan;

import android.bluetooth.le.ScanFilter;
import android.os.ParcelUuid;

/**
 * One scan filter: device name, address, service uuid and mask, service data uuid, data and mask,
 * manufacturer id (-1 for none), manufacturer data and mask. Null fields match anything.
 */
public final class RequestItem {

    public final String deviceName;
    public final String deviceAddress;
    public final ParcelUuid serviceUuid;
    public final ParcelUuid serviceUuidMask;
    public final ParcelUuid serviceDataUuid;
    public final byte[] serviceData;
    public final byte[] serviceDataMask;
    public final int manufacturerId;
    public final byte[] manufacturerData;
    public final byte[] manufacturerDataMask;

    public RequestItem(String deviceName, String deviceAddress, ParcelUuid serviceUuid, ParcelUuid serviceUuidMask,
                       ParcelUuid serviceDataUuid, byte[] serviceData, byte[] serviceDataMask,
                       int manufacturerId, byte[] manufacturerData, byte[] manufacturerDataMask) {
        this.deviceName = deviceName;
        this.deviceAddress = deviceAddress;
        this.serviceUuid = serviceUuid;
        this.serviceUuidMask = serviceUuidMask;
        this.serviceDataUuid = serviceDataUuid;
        this.serviceData = serviceData;
        this.serviceDataMask = serviceDataMask;
        this.manufacturerId = manufacturerId;
        this.manufacturerData = manufacturerData;
        this.manufacturerDataMask = manufacturerDataMask;
    }

    public ScanFilter toFilter() {
        // Name and address are passed even when null, and null leaves that criterion unfiltered.
        ScanFilter.Builder builder = new ScanFilter.Builder().setDeviceName(deviceName).setDeviceAddress(deviceAddress);
        // A null mask means the service uuid must match exactly.
        if (serviceUuid != null) builder.setServiceUuid(serviceUuid, serviceUuidMask);
        // If serviceDataMask is non-null, it must have the same length as serviceData, or the
        // builder throws IllegalArgumentException.
        if (serviceDataUuid != null) builder.setServiceData(serviceDataUuid, serviceData, serviceDataMask);
        // Any negative id skips manufacturer data, not just -1, while id 0 is included. A non-null
        // mask must also match the data's length, or the builder throws.
        if (manufacturerId >= 0) builder.setManufacturerData(manufacturerId, manufacturerData, manufacturerDataMask);
        return builder.build();
    }
}
