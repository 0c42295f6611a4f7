/*
 * Parses a pushed JSON message into PushResponse<T> and returns its content, working like
 * GsonResponsePasare but with PushResponse as raw type. It has to be instantiated as an anonymous
 * subclass that fixes T, because getActualTypeArguments reads T from the generic superclass and
 * throws for a plain instance.
 */
package org.fenratia.huijian.hd.basemodule.entry.srwebsocket;

import com.fenratia.srpaas.base.util.log.SRLog;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;
import org.fenratia.huijian.hd.basemodule.util.GsonUtil;

public class PushResponsePasare<T> implements java.lang.reflect.ParameterizedType
{
    private final SRLog log =new SRLog(PushResponsePasare.class.getName(), BaseAppConfigure.LOG_LEVE);
    public T deal(String response)
    {
        //通过GSON把data中的内容
        log.E("CONNECT_WEBSOCKET..deal: "+response+" : "+ this);
        PushResponse<T> pushResponse =(PushResponse<T>) GsonUtil.parseObject(response,this);//调用反射的getActualTypeArguments方法创建相应类型，并解析
        // Logs the payload and its runtime class, writing null instead of a class name when
        // content is null, in which case the next line returns null.
        log.E("Data is:"+pushResponse.getContent()+" class Type is:"+(pushResponse.getContent() == null ? null : pushResponse.getContent().getClass().toString()));
        return pushResponse.getContent();
    }
    @Override
    public Type[] getActualTypeArguments()
    {
        //通过反射返回实际类型，需要对参数类型做强转
        log.E("CONNECT_WEBSOCKET..getActualTypeArguments: "+String.valueOf(PushResponsePasare.class));
        Type superClass = getClass().getGenericSuperclass();
        if (superClass instanceof Class)
        {
            throw new RuntimeException("missing type parameter");
        }
        return ((ParameterizedType) superClass)
                .getActualTypeArguments();
    }
    @Override
    public Type getRawType()
    {
        return PushResponse.class;
    }
    @Override
    public Type getOwnerType()
    {
        return null;
    }
}
