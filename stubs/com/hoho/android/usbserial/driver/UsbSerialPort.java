// Stand-in (not the library's code) for usb-serial-for-android's port: a bulk IN/OUT pair of a
// USB interface, written with bulk transfers and read through a UsbRequest on the IN endpoint.
// The line parameters are kept; a device class's control requests are not sent.
package com.hoho.android.usbserial.driver;

import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbRequest;

import java.io.IOException;
import java.nio.ByteBuffer;

public class UsbSerialPort {
    private final UsbDevice device;
    private final UsbInterface usbInterface;
    private final UsbEndpoint readEndpoint;
    private final UsbEndpoint writeEndpoint;
    private volatile UsbDeviceConnection connection;
    private volatile UsbRequest readRequest;
    private int baudRate;
    private int dataBits;
    private int stopBits;
    private int parity;

    UsbSerialPort(UsbDevice device, UsbInterface usbInterface, UsbEndpoint readEndpoint, UsbEndpoint writeEndpoint) {
        this.device = device;
        this.usbInterface = usbInterface;
        this.readEndpoint = readEndpoint;
        this.writeEndpoint = writeEndpoint;
    }

    public UsbDevice getDevice() {
        return device;
    }

    public void open(UsbDeviceConnection connection) throws IOException {
        if (this.connection != null) throw new IOException("Already open");
        if (!connection.claimInterface(usbInterface, true)) throw new IOException("Could not claim interface");
        UsbRequest request = new UsbRequest();
        if (!request.initialize(connection, readEndpoint)) throw new IOException("Could not open read endpoint");
        this.readRequest = request;
        this.connection = connection;
    }

    public void close() throws IOException {
        UsbDeviceConnection conn = connection;
        if (conn == null) throw new IOException("Already closed");
        connection = null;
        UsbRequest request = readRequest;
        readRequest = null;
        if (request != null) request.close();
        conn.releaseInterface(usbInterface);
    }

    public void setParameters(int baudRate, int dataBits, int stopBits, int parity) throws IOException {
        if (baudRate <= 0) throw new IllegalArgumentException("Invalid baud rate: " + baudRate);
        this.baudRate = baudRate;
        this.dataBits = dataBits;
        this.stopBits = stopBits;
        this.parity = parity;
    }

    /** Writes all of src to the OUT endpoint. */
    public void write(byte[] src, int timeout) throws IOException {
        UsbDeviceConnection conn = connection;
        if (conn == null) throw new IOException("Connection closed");
        int offset = 0;
        while (offset < src.length) {
            int n = conn.bulkTransfer(writeEndpoint, src, offset, src.length - offset, timeout);
            if (n <= 0) throw new IOException("Error writing " + (src.length - offset) + " bytes at offset " + offset);
            offset += n;
        }
    }

    /** Waits for the next byte from the IN endpoint; returns the count read, or throws once closed. */
    public int read(byte[] dest, int timeout) throws IOException {
        UsbDeviceConnection conn = connection;
        UsbRequest request = readRequest;
        if (conn == null || request == null) throw new IOException("Connection closed");
        ByteBuffer buffer = ByteBuffer.wrap(dest, 0, 1);
        if (!request.queue(buffer, 1) || conn.requestWait() == null || connection == null) {
            throw new IOException("Connection closed");
        }
        return buffer.position();
    }
}
