/*
 * Suspend lambda that lists the USB devices currently attached as StringSource entries of name,
 * vendor ID and product ID, using the Context held by DeviceManager. It runs to completion without
 * suspending and returns a List.
 */
package app.serial;

import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;

import java.util.ArrayList;
import java.util.Collection;

import app.data.StringSource;
import app.ui.gateway.ResultUtils;

public final class UsbDeviceScanner extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final DeviceManager this$0;

    public UsbDeviceScanner(DeviceManager deviceManager, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.this$0 = deviceManager;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        return new UsbDeviceScanner(this.this$0, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((UsbDeviceScanner) create(scope, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ArrayList arrayList;
        ResultUtils.throwOnFailure(result);
        Object systemService = this.this$0.context.getSystemService("usb");
        // If the usb system service is unavailable or is not a UsbManager, the result is an empty
        // list rather than an error.
        UsbManager usbManager = systemService instanceof UsbManager ? (UsbManager) systemService : null;
        if (usbManager == null) {
            return kotlin.collections.EmptyList.INSTANCE;
        }
        Collection<UsbDevice> values = usbManager.getDeviceList().values();
        Iterable<UsbDevice> iterable = values;
        // The list is presized to the device count; entries follow the device map's iteration
        // order, which is not sorted.
        arrayList = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(iterable, 10));
        for (UsbDevice usbDevice : iterable) {
            String productName = usbDevice.getProductName();
            // Devices without a product name fall back to their system device name, so such
            // entries still get a label.
            if (productName == null) {
                productName = usbDevice.getDeviceName();
            }
            arrayList.add(new StringSource(productName, usbDevice.getVendorId(), usbDevice.getProductId()));
        }
        return arrayList;
    }
}
