package com.talromex.newmerchant.utils.sunmi;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.util.Log;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Set;
import java.util.UUID;

/**
 * Connection to the printer built into SunMi devices, which the system offers as a paired
 * Bluetooth device with a fixed address and the serial port profile. Where Bluetooth is off or
 * no such printer is paired, connectBlueTooth returns false and nothing is printed.
 */
public class BluetoothUtil {

    private static final String TAG = "BluetoothUtil";

    /** Serial port profile. */
    private static final UUID PRINTER_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
    /** Address under which SunMi devices expose their inner printer. */
    private static final String INNER_PRINTER_ADDRESS = "00:11:22:33:44:55";

    /**
     * One connection shared by the whole process with no locking; connect and send from one thread
     * at a time.
     */
    private static BluetoothSocket bluetoothSocket;

    /**
     * Connects to the inner printer once and keeps the connection; true when it is connected.
     */
    public static boolean connectBlueTooth(Context context) {
        // An existing socket counts as connected; it is dropped only after a failed send, so a
        // printer that went away is noticed only on the next sendData.
        if (bluetoothSocket != null) {
            return true;
        }
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // getDefaultAdapter returns null on devices without Bluetooth.
        if (adapter == null || !adapter.isEnabled()) {
            Log.w(TAG, "Bluetooth is not available or is off");
            return false;
        }
        BluetoothDevice device = getInnerPrinter(adapter);
        if (device == null) {
            Log.w(TAG, "No paired inner printer");
            return false;
        }
        try {
            BluetoothSocket socket = device.createRfcommSocketToServiceRecord(PRINTER_UUID);
            // connect blocks until it succeeds or fails, so this must not run on the main thread.
            socket.connect();
            // Stored only after connect succeeds, so a failed attempt is made again in full on the
            // next call.
            bluetoothSocket = socket;
            return true;
        } catch (IOException e) {
            Log.w(TAG, "Printer connection failed", e);
            return false;
        }
    }

    /**
     * Sends ESC/POS bytes to the connected printer; without a connection nothing is sent.
     */
    public static void sendData(byte[] bytes) {
        if (bluetoothSocket == null) {
            Log.w(TAG, "Printer is not connected");
            return;
        }
        try {
            OutputStream out = bluetoothSocket.getOutputStream();
            out.write(bytes, 0, bytes.length);
            out.flush();
        } catch (IOException e) {
            Log.w(TAG, "Sending to the printer failed", e);
            // Drop the broken connection so the next connectBlueTooth connects again.
            try {
                bluetoothSocket.close();
            } catch (IOException ignored) {
                // already broken
            }
            // The bytes of the failed send are lost; the caller must connect and send them again.
            bluetoothSocket = null;
        }
    }

    private static BluetoothDevice getInnerPrinter(BluetoothAdapter adapter) {
        Set<BluetoothDevice> devices = adapter.getBondedDevices();
        if (devices == null) {
            return null;
        }
        for (BluetoothDevice device : devices) {
            // The printer is matched by address only, not by name.
            if (INNER_PRINTER_ADDRESS.equals(device.getAddress())) {
                return device;
            }
        }
        return null;
    }
}
