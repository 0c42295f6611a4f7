/*
 * Turns upload callbacks into EventBus events when needToSend is true and does nothing otherwise.
 * Failure posts UploadFailedEvent, progress posts a whole percentage, and success posts
 * NoOpMarker. Every post goes through EventHelper.sendEvent, so an event is dropped when nothing
 * subscribes to its class.
 */
package app.im.utils;

import app.event.NoOpMarker;
import app.event.ProgressPercent;
import app.event.UploadFailedEvent;
import ak.net.JsonCallback;

import org.json.JSONObject;

final class ProgressEventCallback extends JsonCallback {
     final boolean needToSend;

     ProgressEventCallback(boolean needToSend) {
          this.needToSend = needToSend;
     }

     @Override
     public void onFailure(Exception exc) {
          if (this.needToSend) {
               EventHelper.sendEvent(new UploadFailedEvent());
          }
     }

     @Override
     public void onProcess(long done, long total) {
          if (this.needToSend) {
               // 512 of 2048 gives 25. A total of zero makes float Infinity or NaN, which the int
               // cast turns into Integer.MAX_VALUE or 0.
               EventHelper.sendEvent(new ProgressPercent((int) (((((float) done) * 100.0f) / ((float) total)))));
          }
     }

     @Override
     public void onSuccess(JSONObject jSONObject) {
          if (this.needToSend) {
               EventHelper.sendEvent(new NoOpMarker());
          }
     }
}
