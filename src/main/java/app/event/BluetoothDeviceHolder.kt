/*
 * Wraps an Android BluetoothDevice reference in a final, read-only property.
 */
package app.event

import android.bluetooth.BluetoothDevice

class BluetoothDeviceHolder(val device: BluetoothDevice)
