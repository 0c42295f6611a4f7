/*
 * Keeps the known enterprise settings in a concurrent map keyed by enterprise ID and tracks one of
 * them as current. Whenever the current one is chosen, its discover server address and port are
 * pushed to Server. The map is created lazily, so getmEnterpriseMap returns null until a load with
 * a non-null argument or an add has run.
 */
package ak.im.module;

import app.im.utils.Logger;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

public class EnterpriseConfig {
    private String TAG = "EnterpriseConfig";
    private ConcurrentMap<String,EnterpriseInfo> mEnterpriseMap;
    private EnterpriseInfo mCurrentEnterpriseInfo;

    public void loadEnterprise(Map<String,String> enterprises){

        if(enterprises == null){
            Logger.w(TAG,"enterprises is null");
            return;
        }
        if(mEnterpriseMap == null){
            mEnterpriseMap = new ConcurrentHashMap<>();
        }
        // The input keys are ignored; each value is parsed as JSON and stored under its own
        // enterpriseID. A repeated ID replaces the earlier entry, and a null ID makes
        // ConcurrentHashMap throw.
        for (String s: enterprises.keySet()){
            String value = enterprises.get(s);
            EnterpriseInfo ei = EnterpriseInfo.loadEnterpriseInfo(value);
            if(ei != null){
                if(mCurrentEnterpriseInfo == null){
                    mCurrentEnterpriseInfo = ei;
                }else {
                    // Keeps the largest chooseTimestamp, also against a current entry left by an
                    // earlier call, and on a tie the one seen first stays. Example: times 100 then
                    // 300 make the second current.
                    if(mCurrentEnterpriseInfo.chooseTimestamp < ei.chooseTimestamp)
                        mCurrentEnterpriseInfo = ei;
                }
                mEnterpriseMap.put(ei.enterpriseID,ei);
                Logger.i(TAG,"load enterprise:"+ei.toString());
            }else {
                Logger.w(TAG,"invalid enterprise info:"+value);
            }
        }
        if(mCurrentEnterpriseInfo != null){
            Server.setDiscoverUrl(mCurrentEnterpriseInfo.discoverServerIP);
            Server.setDiscoverPort(mCurrentEnterpriseInfo.discoverServerPort);
        }
    }
    public EnterpriseInfo getCurrentEnterpriseInfo(){
        return mCurrentEnterpriseInfo;
    }

    public ConcurrentMap<String, EnterpriseInfo> getmEnterpriseMap() {
        return mEnterpriseMap;
    }

    /**
     * Does not add ei to the map; addOneEnterpriseInfo likewise leaves the current entry alone.
     */
    public void setCurrentEnterprise(EnterpriseInfo ei){
        if(ei != null){
            mCurrentEnterpriseInfo = ei;
            Server.setDiscoverUrl(mCurrentEnterpriseInfo.discoverServerIP);
            Server.setDiscoverPort(mCurrentEnterpriseInfo.discoverServerPort);
        }else {
            Logger.w(TAG,"your info is null set cancel");
        }
    }
    public void addOneEnterpriseInfo(EnterpriseInfo ei){
        if(mEnterpriseMap == null){
            mEnterpriseMap = new ConcurrentHashMap<>();
        }
        mEnterpriseMap.put(ei.enterpriseID,ei);
    }
}
