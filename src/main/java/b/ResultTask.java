/*
 * Turns BLE callbacks into updates of shared state in AppGlobals. For a GATT retry, it calls
 * discoverServices only if the target is still the current AppGlobals.gatt. For scan results, add
 * builds a BleScanItem from each result, including its advertisement data. add then copies the
 * current scanResults list, replaces or appends the item by MAC address, and sets the new list.
 */
package b;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.os.ParcelUuid;
import android.util.SparseArray;

import app.ble.AppGlobals;
import app.ble.BleAdData;
import app.ble.BleScanItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * A BLE callback's work, posted to the main thread; kind picks it: 11 retries service discovery on
 * a GATT, 12 takes one scan result and 13 a batch of them into AppGlobals.scanResults.
 */
public final class ResultTask implements Runnable {
    /**
     * For kind 11 this is a BluetoothGatt, for kind 12 a ScanResult, and for any other kind a List
     * of ScanResult; run casts it accordingly.
     */
    public final Object target;
    public final int kind;

    public ResultTask(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 11:
                // A retry for a GATT that has been replaced in the meantime is dropped.
                if (AppGlobals.gatt == target) {
                    AppGlobals.discoverServices();
                }
                return;
            case 12:
                add((ScanResult) target);
                return;
            // Every kind other than 11 and 12 lands here and casts the target to a List.
            default:
                for (Object result : (List<?>) target) {
                    // Each result goes through add, so a batch of n results makes n list copies
                    // and n setValue calls.
                    add((ScanResult) result);
                }
        }
    }

    /** Replaces the entry with the same address, or appends a new one. */
    private static void add(ScanResult result) {
        BluetoothDevice device = result.getDevice();
        String mac = device.getAddress();
        String name;
        // getName throws SecurityException without the Bluetooth connect permission; the name then
        // falls back to the advertised name in the scan record.
        try {
            name = device.getName();
        } catch (SecurityException e) {
            name = null;
        }
        ScanRecord record = result.getScanRecord();
        // Only a null name is replaced; an empty name from the device is kept as it is.
        if (name == null && record != null) {
            name = record.getDeviceName();
        }
        boolean bonded;
        try {
            bonded = device.getBondState() == BluetoothDevice.BOND_BONDED;
        } catch (SecurityException e) {
            bonded = false;
        }
        BleScanItem item = new BleScanItem(mac, name == null ? "" : name, result.getRssi(), result.isConnectable(), bonded, adData(record));
        // Works on a copy and sets it, so the list held in scanResults is never edited in place.
        List<BleScanItem> items = new ArrayList<>(AppGlobals.scanResults.getValue());
        int index = -1;
        // Matches the first entry by MAC. With [A, B], a new result for B replaces index 1 and
        // keeps the order, while a result for C is appended at the end.
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).mac.equals(mac)) {
                index = i;
                break;
            }
        }
        if (index >= 0) {
            items.set(index, item);
        } else {
            items.add(item);
        }
        AppGlobals.scanResults.setValue(items);
    }

    private static BleAdData adData(ScanRecord record) {
        // Without a scan record, the flags are 0, the lists are empty and the strings are null or
        // empty.
        if (record == null) {
            return new BleAdData(0, new ArrayList<>(), null, null, null, "");
        }
        List<String> uuids = new ArrayList<>();
        if (record.getServiceUuids() != null) {
            for (ParcelUuid uuid : record.getServiceUuids()) {
                uuids.add(uuid.toString());
            }
        }
        int txPower = record.getTxPowerLevel();
        Integer manufacturerId = null;
        String manufacturerData = null;
        SparseArray<byte[]> manufacturer = record.getManufacturerSpecificData();
        // Only the first entry is kept. SparseArray keys are sorted, so this is the lowest
        // manufacturer id.
        if (manufacturer != null && manufacturer.size() > 0) {
            manufacturerId = manufacturer.keyAt(0);
            manufacturerData = hex(manufacturer.valueAt(0));
        }
        StringBuilder serviceData = new StringBuilder();
        Map<ParcelUuid, byte[]> data = record.getServiceData();
        if (data != null) {
            for (Map.Entry<ParcelUuid, byte[]> entry : data.entrySet()) {
                // Entries are joined as "uuid: HEX; uuid: HEX".
                if (serviceData.length() > 0) {
                    serviceData.append("; ");
                }
                serviceData.append(entry.getKey()).append(": ").append(hex(entry.getValue()));
            }
        }
        // getAdvertiseFlags gives -1 and getTxPowerLevel gives Integer.MIN_VALUE when absent;
        // these become 0 and null.
        return new BleAdData(Math.max(record.getAdvertiseFlags(), 0), uuids, txPower == Integer.MIN_VALUE ? null : txPower, manufacturerId, manufacturerData, serviceData.toString());
    }

    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            // Masking gives each byte two uppercase digits with no separator, so {0x0A, -1}
            // becomes "0AFF".
            sb.append(String.format("%02X", b & 0xFF));
        }
        return sb.toString();
    }
}
