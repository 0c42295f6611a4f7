/*
 * Records audio to a file with one MediaRecorder and reports how loud it is. A status guarded by a
 * ReentrantLock moves from FREE to BEFORE_PREPARE to IS_STARTING to IS_STOPPED and back to FREE.
 * stopBeforeStating lets another thread cancel a start while prepare runs, and start checks the
 * status after prepare and after recorder.start to honour that. start returns 0 on success or a
 * nonzero code on failure, and stop releases the recorder.
 */
package app.im.utils;

import android.media.MediaRecorder;

import java.io.IOException;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class SoundMeter
{
    /**
     * Null when idle. setStatus and isInState do nothing while it is null, so the status only
     * changes while a recorder exists.
     */
    private MediaRecorder recorder = null;

    private Lock lock;
    private SoundMeterStatus status;

    public SoundMeter()
    {
        this.status = SoundMeterStatus.FREE;
        this.lock = new ReentrantLock();
    }

    /**
     * Returns false whenever there is no recorder, whatever the status.
     */
    private boolean isInState(SoundMeterStatus paramVolumSoundMeterStatus)
    {
        boolean bool = false;
        if (this.recorder != null) {
            this.lock.lock();
            if (this.status == paramVolumSoundMeterStatus) {
                bool = true;
            }
            this.lock.unlock();
        }
        return bool;
    }

    private void setStatus(SoundMeterStatus paramVolumSoundMeterStatus)
    {
        if (this.recorder != null)
        {
            this.lock.lock();
            this.status = paramVolumSoundMeterStatus;
            this.lock.unlock();
        }
    }

    public double getAmplitude() {
        double amplitude = 0.0;
        try {
            if (this.recorder != null) {
                try {
                    int curAmplitude = this.recorder.getMaxAmplitude();
                    // getMaxAmplitude gives the peak since the previous call; dividing by 2700
                    // turns 5400 into 2.0. With no recorder the result is 0.0.
                    amplitude = curAmplitude / 2700.0;
                    Logger.d("SoundMeter", "getAmplitude()= --- " + amplitude);
                } catch (IllegalStateException illStateExcp) {
                    illStateExcp.printStackTrace();
                    Logger.e("SoundMeter", "IllegalStateException");
                    return 0.0;
                }
            }
        } catch (Exception excp) {
            excp.printStackTrace();
            Logger.e("SoundMeter", "Exception");
        }
        return amplitude;
    }

    public boolean isRecordStarting()
    {
        return isInState(SoundMeterStatus.IS_STARTING);
    }

    public int start(String outputFile)
    {
        // Any earlier recorder is stopped and released first. Stopping one that is not recording
        // throws, so that failure is only printed.
        if (this.recorder != null)
        {
            try {
                this.recorder.stop();
            } catch (RuntimeException stopExcp) {
                stopExcp.printStackTrace();
            }
            this.recorder.release();
            this.recorder = null;
        }
        try
        {
            this.recorder = new MediaRecorder();
            this.recorder.setAudioSource(1);
            this.recorder.setOutputFormat(2);
            this.recorder.setAudioEncoder(3);
            this.recorder.setOutputFile(outputFile);
            // Set before prepare so that stopBeforeStating, if called during prepare, can change
            // it to IS_STOPPED.
            setStatus(SoundMeterStatus.BEFORE_PREPARE);
            this.recorder.prepare();
            if (isInState(SoundMeterStatus.BEFORE_PREPARE)) {
                MediaRecorder recorderTemp = this.recorder;
                this.recorder.start();
                // The status changed while recorder.start ran. The captured recorder is marked
                // IS_STARTING so that stop() stops and then releases it.
                if (!isInState(SoundMeterStatus.BEFORE_PREPARE)) {
                    Logger.d("SoundMeter",  "oldstatus changed to free because of touch up");
                    this.recorder = recorderTemp;
                    setStatus(SoundMeterStatus.IS_STARTING);
                    stop();
                } else {
                    setStatus(SoundMeterStatus.IS_STARTING);
                }
            } else {
                // Cancelled during prepare: the status is IS_STOPPED, so stop() releases the
                // prepared recorder without stopping it.
                Logger.d("SoundMeter", "status changed to free because of touch up");
                stop();
            }
        } catch (IllegalStateException illStateExcp) {
            Logger.w("SoundMeter", "encounter  illegal state exception in SoundMeter.start" + illStateExcp.getMessage());
            releaseFailedRecorder();
            return 4;
        } catch (IOException ioExcp) {
            Logger.w("SoundMeter", "encounter  io exception in SoundMeter.start," + ioExcp.getMessage());
            releaseFailedRecorder();
            if (!PathUtils.checkSdcardCapability()) {
                return 2;
            } else {
                return 1;
            }
        } catch (Exception excp) {
            excp.printStackTrace();
            Logger.w("SoundMeter", "encounter recorder excp in recorder.start" + excp.getMessage());
            releaseFailedRecorder();
            return 3;
        }
        return 0;
    }

    private void releaseFailedRecorder()
    {
        if (this.recorder != null) {
            setStatus(SoundMeterStatus.FREE);
            this.recorder.release();
            this.recorder = null;
        }
    }

    /**
     * Stops the recorder only in IS_STARTING and releases it only once it reaches IS_STOPPED; in
     * any other state the reference is just dropped. Errors are printed, and the method always
     * ends with status FREE and no recorder.
     */
    public void stop()
    {
        if (this.recorder != null) {
            try {
                if (isInState(SoundMeterStatus.IS_STARTING)) {
                    this.recorder.stop();
                    setStatus(SoundMeterStatus.IS_STOPPED);
                }
                if (isInState(SoundMeterStatus.IS_STOPPED)) {
                    this.recorder.release();
                    setStatus(SoundMeterStatus.FREE);
                }
            } catch (Exception excp) {
                excp.printStackTrace();
            }
            setStatus(SoundMeterStatus.FREE);
            this.recorder = null;
        }
    }

    /**
     * Returns true and sets IS_STOPPED when a recorder exists but has not reached IS_STARTING.
     * Returns false if recording has already started or there is no recorder.
     */
    public boolean stopBeforeStating()
    {
        if (this.recorder != null)
        {
            this.lock.lock();
            if (SoundMeterStatus.IS_STARTING != this.status)
            {
                this.status = SoundMeterStatus.IS_STOPPED;
                this.lock.unlock();
                return true;
            }
            this.lock.unlock();
            return false;
        }
        return false;
    }

    public enum SoundMeterStatus
    {
        FREE,  BEFORE_PREPARE,  IS_STARTING,  IS_STOPPED;

        private SoundMeterStatus() {}
    }
}
