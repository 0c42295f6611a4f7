/*
 * Parses a JSON reply into CommonResponse<T> and hands back only its data payload. The class
 * implements ParameterizedType itself, with CommonResponse as raw type and T read from the
 * subclass's generic superclass, so it has to be used through an anonymous subclass such as new
 * GsonResponsePasare<Foo>(){}; a plain instance throws in getActualTypeArguments.
 */
package org.fenratia.huijian.hd.basemodule.entry.srwebsocket;

import com.fenratia.srpaas.base.util.log.SRLog;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;
import org.fenratia.huijian.hd.basemodule.util.GsonUtil;

public class GsonResponsePasare<T> implements java.lang.reflect.ParameterizedType
{
    private final SRLog log =new SRLog(GsonResponsePasare.class.getName(), BaseAppConfigure.LOG_LEVE);

    public T deal(String response)
    {
        //通过GSON把data中的内容
        CommonResponse<T> commonResponse =
                (CommonResponse<T>) GsonUtil.parseObject(response,this);//调用反射的getActualTypeArguments方法创建相应类型，并解析
        return commonResponse.getData();
    }
    @Override
    public Type[] getActualTypeArguments()
    {
        //通过反射返回实际类型，需要对参数类型做强转
        log.E("CONNECT_WEBSOCKET..getActualTypeArguments: "+String.valueOf(GsonResponsePasare.class));
        // For a subclass declared as GsonResponsePasare<Foo> this yields a ParameterizedType whose
        // single argument is Foo; for a direct instance it is Object.class, a Class, so the check
        // below throws.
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
        return CommonResponse.class;
    }
    @Override
    public Type getOwnerType()
    {
        return null;
    }
}
