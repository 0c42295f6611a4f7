/*
 * A shared registry that passes USB attach and detach events to every registered
 * IUsbCameraListener, in the order the listeners were added. getInstance creates the one shared
 * instance on first use. The listener list is a plain ArrayList with no locking, so adding,
 * removing and dispatching must not overlap. A listener that removes itself from inside a callback
 * changes the list during iteration, which makes the loop throw ConcurrentModificationException.
 */
package com.fenratia.srpaas.video.listener;

import android.hardware.usb.UsbDevice;

import com.fenratia.srpaas.base.util.log.SRLog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;

public class UsbCameraListener {
    private SRLog log =new SRLog("UsbCameraListener",BaseAppConfigure.LOG_LEVE);
    private List<IUsbCameraListener> usbCameraListener;
    private static UsbCameraListener instance;
    /**
     * The constructor is public, so separately built instances keep their own lists apart from the
     * shared one.
     */
    public UsbCameraListener(){
        usbCameraListener = new ArrayList<>();
    }

    /**
     * The method is synchronized, so concurrent first calls still create only one instance.
     */
    public static synchronized UsbCameraListener getInstance(){
        if(instance==null){
            instance = new UsbCameraListener();
        }
        return instance;
    }

    /**
     * Duplicates are not checked, so a listener added twice is called twice for each event.
     */
    public void addUsbCameraListener(IUsbCameraListener listener){
        usbCameraListener.add(listener);
    }

    public void onUsbAttach(UsbDevice device){
        for(IUsbCameraListener listener:usbCameraListener){
            log.E("onUsbAttach=插拔==="+listener);
            listener.onUsbAttach(device);
        }
    }

    public void onUsbDettach(UsbDevice device){
        for(IUsbCameraListener listener:usbCameraListener){
            listener.onUsbDettach(device);
        }
    }

    /**
     * Matching is by reference, not equals, and only the first match is removed, so a listener
     * added twice needs two calls.
     */
    public void removeUsbCameraListener(IUsbCameraListener listener){
        Iterator<IUsbCameraListener> iterator = usbCameraListener.iterator();
        while (iterator.hasNext()) {
            IUsbCameraListener endCase = iterator.next();
            if (endCase == listener) {
                iterator.remove();
                break;
            }
        }
    }

    public interface IUsbCameraListener{
        public void onUsbAttach(UsbDevice device);
        public void onUsbDettach(UsbDevice device);
    }
}
