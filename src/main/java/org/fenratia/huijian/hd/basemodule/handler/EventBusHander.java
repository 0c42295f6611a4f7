/*
 * Turns incoming text into MessageEvent objects and posts them on the default EventBus through one
 * shared instance. For a JSON message, handJsonMessage pulls out the endpoint with ToolsUtil.
 * setNameSpaceEndpoint then matches that endpoint against a fixed, ordered list of prefixes to
 * choose the event's handle and a reduced endpoint. The three handMessageEvent overloads skip that
 * matching and post under the handle "sr:huijian:event:message". Each call builds a fresh event,
 * so posted events never share payload fields.
 */
package org.fenratia.huijian.hd.basemodule.handler;

import com.fenratia.srpaas.base.util.log.SRLog;

import org.greenrobot.eventbus.EventBus;
import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;
import org.fenratia.huijian.hd.basemodule.event.MessageEvent;
import org.fenratia.huijian.hd.basemodule.util.StringUtil;
import org.fenratia.huijian.hd.basemodule.util.ToolsUtil;

public class EventBusHander {
    private SRLog log = new SRLog(EventBusHander.class.getName(), BaseAppConfigure.LOG_LEVE);
    private String endpoint = "";
    /**
     * Volatile, so that the double-checked lazy creation in getInstance publishes a fully built
     * object. The second null check inside the lock stops two threads that both saw null from
     * creating two instances.
     */
    private static volatile EventBusHander intatnce;
    private MessageEvent messageEvent = null;
    private String nameSpace = "default_endpoint";
    private String noNamePoint = "";

    public static EventBusHander getInstance() {
        if (intatnce == null) {
            synchronized (EventBusHander.class) {
                if (intatnce == null) {
                    intatnce = new EventBusHander();
                }
            }
        }
        return intatnce;
    }


    /**
     * Resets nameSpace and noNamePoint on every call, so an empty or unmatched endpoint posts
     * handle "default_endpoint" with an empty endpoint. The branches are tried in order and the
     * first prefix the endpoint contains wins. The matched prefix becomes the handle, and
     * ToolsUtil.getNoNameSpaceEndPoint derives the event's endpoint from that prefix and the full
     * endpoint.
     */
    private void setNameSpaceEndpoint(String endpoint, String msg, int id) {
        nameSpace = "default_endpoint";
        noNamePoint = "";
        if (!StringUtil.isEmptyOrNull(endpoint)) {
            if (endpoint.contains("Sr:RMessage:EndPoint:srapp:")) {
                nameSpace = "Sr:RMessage:EndPoint:srapp:";
                noNamePoint = ToolsUtil.getNoNameSpaceEndPoint(nameSpace, endpoint);
            } else if (endpoint.contains("sr:rmessage:endpoint:srwebsocket:")) {
                nameSpace = "sr:rmessage:endpoint:srwebsocket:";
                noNamePoint = ToolsUtil.getNoNameSpaceEndPoint(nameSpace, endpoint);
            } else if (endpoint.contains("sr:rmessage:endpoint:rtcvideo:extender:")) {
                nameSpace = "sr:rmessage:endpoint:rtcvideo:extender:";
                noNamePoint = ToolsUtil.getNoNameSpaceEndPoint(nameSpace, endpoint);
            } else if (endpoint.contains("sr:rmessage:endpoint:rtcvideo:layout:")) {
                nameSpace = "sr:rmessage:endpoint:rtcvideo:layout:";
                noNamePoint = ToolsUtil.getNoNameSpaceEndPoint(nameSpace, endpoint);
            } else if(endpoint.contains("action:conference:")){
                nameSpace = "action:conference:";
                noNamePoint = ToolsUtil.getNoNameSpaceEndPoint(nameSpace, endpoint);
                log.E( "nameSpace: " + nameSpace + " noNamePoint: " + noNamePoint);
            } else if(endpoint.contains("conferences:")){
                nameSpace = "action:conference:";
                noNamePoint = ToolsUtil.getNoNameSpaceEndPoint("conferences:", endpoint);
                log.E( "nameSpace: " + nameSpace + " noNamePoint: " + noNamePoint);
            } else if(endpoint.contains("action:device:")){
                nameSpace = "action:device:";
                noNamePoint = ToolsUtil.getNoNameSpaceEndPoint("action:device:", endpoint);
            }
        }

        // The message field holds the whole original text passed in, so subscribers can parse the
        // JSON again themselves.
        MessageEvent messageEvent = new MessageEvent();
        messageEvent.setHandle(nameSpace);
        messageEvent.setEndpoint(noNamePoint);
        messageEvent.setMessage(msg);
        EventBus.getDefault().post(messageEvent);
    }

    /**
     * Null, empty or non-JSON input is dropped without posting anything. Otherwise the extracted
     * endpoint is kept in the endpoint field before routing.
     */
    public void handJsonMessage(String msg) {
        if (msg == null || msg.equals("")) {
            return;
        }
        boolean iseJson = ToolsUtil.isJson(msg);
        if (!iseJson) {
            return;
        }
        endpoint = ToolsUtil.getEndPoint(msg);
        setNameSpaceEndpoint(endpoint, msg, 0);

    }

    /**
     * An empty or null endpoint or msg leaves that field null in the posted event rather than
     * empty, so subscribers see null for missing values.
     */
    public void handMessageEvent(String endpoint,String msg){
        MessageEvent messageEvent = new MessageEvent();
        messageEvent.setHandle("sr:huijian:event:message");
        if (!StringUtil.isEmptyOrNull(endpoint)) {
            messageEvent.setEndpoint(endpoint);
        }
        if (!StringUtil.isEmptyOrNull(msg)) {
            messageEvent.setMessage(msg);
        }
        EventBus.getDefault().post(messageEvent);
    }

    /**
     * The boolean is always set, since a primitive has no missing value; a false payload looks the
     * same as the field's default.
     */
    public void handMessageEvent(String endpoint,boolean msg){
        MessageEvent messageEvent = new MessageEvent();
        messageEvent.setHandle("sr:huijian:event:message");
        if (!StringUtil.isEmptyOrNull(endpoint)) {
            messageEvent.setEndpoint(endpoint);
        }
         messageEvent.setMessageBoolean(msg);
        EventBus.getDefault().post(messageEvent);
    }

    /**
     * A String argument selects the String overload at compile time and a primitive boolean
     * selects the boolean one. Any other object, boxed Boolean and Integer included, lands here
     * and goes into the object slot.
     */
    public void handMessageEvent(String endpoint, Object msg){
        MessageEvent messageEvent = new MessageEvent();
        messageEvent.setHandle("sr:huijian:event:message");
        if (!StringUtil.isEmptyOrNull(endpoint)) {
            messageEvent.setEndpoint(endpoint);
        }
        if (msg != null) {
            messageEvent.setObject(msg);
        }
        EventBus.getDefault().post(messageEvent);
    }

}
