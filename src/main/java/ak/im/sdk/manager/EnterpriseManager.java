/*
 * Keeps the chosen enterprise and its organization tree. discoverServer turns a keyword into a
 * discovery URL and stores the temporary discover host and port on Server. parseEnterpriseInfo
 * then builds an EnterpriseInfo from those values, and chooseEnterprise makes it current and saves
 * it. initOrganizations or queryOrganizationFromServer fetch the department list, and
 * inflateOrganizationData links parents and children, fills organizationMap and rootOrgIds, and
 * sets levels before the lookup methods can return anything.
 */
package ak.im.sdk.manager;

import ak.event.EnterpriseChosenEvent;
import ak.im.module.EnterpriseInfo;
import ak.im.module.OrgDepBean;
import ak.im.module.OrganizationBean;
import ak.im.module.Server;
import ak.im.module.User;
import app.im.AppConstants;
import app.im.AppContext;
import ak.im.oem.OEMConfig;
import ak.im.modules.display_name.DisplayNameHelper;
import app.im.utils.ActivityNavigator;
import app.im.utils.EventHelper;
import app.im.utils.HttpClientUtils;
import app.im.utils.LetterComparator;
import app.im.utils.Logger;
import app.im.utils.PathUtils;
import ak.api.OrganizationApi;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import org.jetbrains.annotations.Nullable;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * 企业信息的管理类
 */
public class EnterpriseManager {

    /**
     * Set by parseEnterpriseInfo to the last server passed to it that was not null.
     */
    public Server tmpServer; //临时的服务器信息
    String logTag = EnterpriseManager.class.getSimpleName();
    private boolean initialized;
    //可以搜索到的部门位置
    private ArrayList<String> departmentPath = new ArrayList<>();
    /**
     * Stays null until the first inflateOrganizationData, so every reader here checks for null
     * before use.
     */
    private ConcurrentHashMap<String, OrganizationBean> organizationMap;
    /**
     * Ids of departments whose parent id is "0", in list order; refilled on each inflate.
     */
    private List<String> rootOrgIds = new ArrayList<>();
    private EnterpriseInfo currentEnterpriseInfo;
    private Context context = AppContext.get();

    public static EnterpriseManager getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * Starts with whichever enterprise the app config already marks as current.
     */
    private EnterpriseManager() {
        currentEnterpriseInfo = AppConfigManager.getInstance().getmEnterpriseCfg()
                .getCurrentEnterpriseInfo();
    }

    /**
     * Returns the stored string or null; any exception while reading preferences is printed and
     * null is returned.
     */
    public static String getLocalEnterpriseIPAddress() {
        String ipStr = null;
        try {
            SharedPreferences sp = AppContext.get()
                    .getSharedPreferences("enterprise_config",
                            Context.MODE_PRIVATE);
            ipStr = sp.getString("enterpriser_info_key",
                    null);
            if (TextUtils.isEmpty(ipStr)) {
                return ipStr;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ipStr;
    }

    /**
     * A null info is ignored and the previous enterprise stays current. The discover URL and port
     * are saved and the data path is recomputed before the event is posted, so listeners see the
     * new state.
     */
    public void chooseEnterprise(EnterpriseInfo info) {
        if (info == null) {
            Logger.w(logTag, "current info is null do not choose ,use old ");
            return;
        }
        currentEnterpriseInfo = info;
        currentEnterpriseInfo.chooseTimestamp = System.currentTimeMillis();
        Server.setDiscoverUrl(info.discoverServerIP);
        Server.setDiscoverPort(info.discoverServerPort);
        AppConfigManager.getInstance().chooseOneEnterprise(info);
        AppConfigManager.getInstance().saveServerToPrefs();
        AppConstants.PathConfig.appDataPath = PathUtils.getAppDataPath();
        EventHelper.sendEvent(new EnterpriseChosenEvent(info));

    }

    public Observable<String> discoverServer(final String keyword) {
        if (TextUtils.isEmpty(keyword)) {
            Logger.w(logTag, "discover stop key is empty");
            return Observable.empty();
        }
        StringBuilder discoverUrl = new StringBuilder();
        discoverUrl.append("https://");
        //企业有特定的地址配置
        if (!keyword.contains(".")) {
            String server = "akeychat".equalsIgnoreCase(keyword) ?
                    "main.enterprise.example" :
                    "yhy".equalsIgnoreCase(keyword) ?
                            "tenant1.enterprise.example" :
                            "novasky".equalsIgnoreCase(keyword) ?
                                    "tenant2.enterprise.example" :
                                    "bhcmi".equalsIgnoreCase(keyword) ?
                                            "tenant3.enterprise.example" :
                                            "bhisip".equalsIgnoreCase(keyword) ?
                                                    "tenant4.enterprise.example" :
                                                    "pomm97".equalsIgnoreCase(keyword) ?
                                                            "tenant5.enterprise.example" :
                                                            "liusuotekong"
                                                                    .equalsIgnoreCase(keyword) ?
                                                                    "tenant6.enterprise"
                                                                            + ".example" :
                                                                    "qixinxieli"
                                                                            .equalsIgnoreCase(keyword) ?
                                                                            "tenant7.enterprise"
                                                                                    + ".example" :
                                                                            "sxjlw"
                                                                                    .equalsIgnoreCase(
                                                                                            keyword) ?
                                                                                    "tenant8.enterprise"
                                                                                            + ".example" :
                                                                                    "zhiyin"
                                                                                            .equalsIgnoreCase(
                                                                                                    keyword) ?
                                                                                            "tenant9"
                                                                                                    + ".enterprise"
                                                                                                    + ".example" :
                                                                                            "knownfuture"
                                                                                                    .equalsIgnoreCase(
                                                                                                            keyword) ?
                                                                                                    "tenant10.enterprise.example" :
                                                                                                    "server5".equalsIgnoreCase(keyword)?
                                                                                                            "server5.pro.example:30349":
                                                                                            "server3".equalsIgnoreCase(keyword)?
                                                                                                    "server3.test.enterprise.example":
                                                                                                        keyword + ".pro.example";
            Server.setTmpDiscoverUrl(server);
            // For these two flavors the host may be replaced again after the lookup above.
            if (OEMConfig.isFlavor("beepchat") || OEMConfig.isFlavor("teleme")) {
                applyDiscoverUrlForFlavor(keyword);
            }
        } else {
            //判断是否是IP地址
            String ip =
                    "\\b(([01]?\\d?\\d|2[0-4]\\d|25[0-5])\\.){3}([01]?\\d?\\d|2[0-4]\\d|25[0-5])\\b";
            // An IP address and a domain name are both stored unchanged as the host.
            if (keyword.matches(ip)) {
                Server.setTmpDiscoverUrl(keyword);
            } else {
                Server.setTmpDiscoverUrl(keyword);
            }
        }
        discoverUrl.append(Server.getTmpDiscoverUrl());
        //没有自定义端口号时使用默认端口
        if (!Server.getTmpDiscoverUrl().contains(":")) {
            Server.setTmpDiscoverPort("30149");
            discoverUrl.append(":");
            discoverUrl.append(Server.getTmpDiscoverPort());
        }
        discoverUrl.append("/app/");
        return ActivityNavigator
                .discoverServerFromRemote(discoverUrl.toString(), "get_server_https");
    }

    private void applyDiscoverUrlForFlavor(String keyword) {
        // contains() is case-sensitive here. Keywords in the list keep the host chosen above, and
        // any other keyword becomes keyword + ".app.example".
        List<String> domainList = Arrays.asList("cy","keyalpha","keybeta","qy","yingfeng","keygamma","chao","biwan8","fx","mechat","888999","m588","WT88","qianyi","w588","smh","a655655","jz","OK8899","quanmin","lb99","vip666","bh","hhyl888","YY","lc6869","mx888","shanghai518","zq888","sx","xf","DACHUI","qq123","jj88","bs99","bs99","kkk888","xm168","516888","a666","C998","CS1080","dz","LH","m6688","qx","wyy","YLY","fa888","178","678999","71552","okw666","ss8888","vip8888","www666","y60020","akeychat");
        if (!domainList.contains(keyword)) {
            Server.setTmpDiscoverUrl(keyword + ".app.example");
        }
    }

    /**
     * Must run after discoverServer, because the discover IP and port come from Server's temporary
     * fields and not from the server argument. It returns null for a null server; if an exception
     * occurs partway, the partly filled info is returned.
     */
    public EnterpriseInfo parseEnterpriseInfo(Server server, String keyword) {
        EnterpriseInfo eInfo = null;
        try {
            if (server == null) {
                Logger.w(logTag, "info obj is null");
                return null;
            }
            tmpServer = server;
            String id = server.getEnterpriseId();
            // With no enterprise id from the server, the typed keyword becomes the id.
            if (TextUtils.isEmpty(id)) {
                id = keyword;
            }
            eInfo = new EnterpriseInfo(id);
            //企业名称
            eInfo.enterpriseName = server.getEnterpriseName();
            //发现服务器的地址和端口
            eInfo.discoverServerIP = Server.getTmpDiscoverUrl();
            eInfo.discoverServerPort = Server.getTmpDiscoverPort();

            eInfo.enterpriseLogoUrl = server.getEnterpriseLogo();
            eInfo.enterpriseDescription = server.getEnterpriseDes();

            eInfo.cloudVendor = server.getCloudFS();
            eInfo.uploadUrl = server.getQiniuUploadUrlPrefix();
            eInfo.downloadUrlPrefix = server.getQiniuDownloadUrlPrefix();
            eInfo.fileBucketName = server.getQiniuFileBucketName();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return eInfo;
    }

//-----------------------------------------关于部门----------------------------------------------

    /**
     * 主动查询 部门信息
     */
    public void initOrganizations() {
        // initialized becomes true only at the end of inflateOrganizationData, so a load that
        // never inflates can be retried.
        if (initialized) {
            Logger.w(logTag, "had init do not need init it again");
            return;
        }
        Observable<ArrayList<OrganizationBean>> observer = queryOrganizationFromServer();
        if (observer == null) {
            Logger.w(logTag, "observer is null");
            return;
        }
        observer.subscribe(new OrganizationSubscriber(this));
    }

    /**
     * 解析组织架构的信息 并设置
     *
     * @param dataList              组织结构列表
     * @param isNeedRefreshingFaces 为true时立即通知刷新，否则在io线程中通知刷新
     */
    public void inflateOrganizationData(ArrayList<OrganizationBean> dataList,
            boolean isNeedRefreshingFaces) {
        // A null list leaves any earlier data in place.
        if (dataList == null) {
            Logger.w(logTag, "org list is null");
            return;
        }
        // The map and rootOrgIds are cleared so lookups see nothing from an earlier load; the
        // contains check below prevents duplicates.
        if (organizationMap == null) {
            organizationMap = new ConcurrentHashMap<>(dataList.size());
        } else {
            organizationMap.clear();
        }
        rootOrgIds.clear();

        //在初始化的时候进行，所有组织结构信息的梳理。父子组织关系链
        for (int i = 0; i < dataList.size(); i++) {
            OrganizationBean orgBean = dataList.get(i);
            //查找孩子id
            for (int j = i + 1; j < dataList.size(); j++) {
                OrganizationBean orgBean1 = dataList.get(j);
                if (orgBean1.mParentId.equals(orgBean.mId)) {
                    //如果组织1的父节点是这个JID
                    orgBean.addChildId(orgBean1.mId);
                    orgBean1.mParentId = orgBean.mId;
                } else if (orgBean1.mId.equals(orgBean.mParentId)) {
                    //如果组织1的jid节点是这个 B的父节点
                    orgBean1.addChildId(orgBean.mId);
                    orgBean.mParentId = orgBean1.mId;
                }
            }
            //存储到map中，map存储主要是为了获取简洁
            organizationMap.put(orgBean.mId, orgBean);
        }

        //获取parent 信息
        for (OrganizationBean orgBean : dataList) {
            //刷新拼音
            orgBean.refreshPinYin();
            // computeLevel stores the level on the bean through setLevel; it relies on the map
            // being filled.
            int nodeLevel = computeLevel(orgBean);//根节点parentId=0，也就是一开始的父节点是0，计算层级

            if (orgBean.mParentId.equals("0")) {
                if (!rootOrgIds.contains(orgBean.mId)) {
                    Logger.i(logTag, "cached root org " + orgBean.mId + " " + orgBean.mDepartment);
                    rootOrgIds.add(orgBean.mId);
                }
            }
        }
        //设置列表中的详细组织名称
        DisplayNameHelper.setDetailOrgNameInList(dataList);
        initialized = true;
        // true notifies users and groups at once on the calling thread; false posts the same two
        // calls to the io scheduler through a zero-delay timer.
        if (!isNeedRefreshingFaces) {
            //在io线程中通知刷新
            Observable.timer(0, TimeUnit.SECONDS, Schedulers.io())
                    .map(time -> {
                        UserManager.getInstance().notifyOrganizationsDataSetUpdated();
                        GroupManager.getInstance().refreshSortLettersAmongGroups();
                        return time;
                    })
                    .subscribe();
        } else {
            UserManager.getInstance().notifyOrganizationsDataSetUpdated();
            GroupManager.getInstance().refreshSortLettersAmongGroups();
        }
    }

    /**
     * 获取对应的组织结构信息
     *
     * @param orgId id
     * @return info
     */
    public OrganizationBean getOrganizationById(String orgId) {
        // Null before the first load, and null for unknown ids.
        if (organizationMap == null) {
            return null;
        }
        return organizationMap.get(orgId);
    }

    /**
     * 父parentId 下的直接子部门集合（已排序）
     *
     * @param filterParentId 父亲id
     */
    public ArrayList<Object> getOrganizationList(String filterParentId) {
        // getChildOrgs never returns null, so the sort always runs; the map iteration order is
        // unspecified, so sorting gives a stable display order.
        ArrayList<Object> subObjs = getChildOrgs(filterParentId);
        if (subObjs != null) {
            Collections.sort(subObjs, new LetterComparator());
        }
        return subObjs;
    }

    public List<String> getRootOrgId() {
        // Returns the internal list itself, which the next inflate clears and refills.
        return rootOrgIds;
    }

    /**
     * 判断用户是否属于已缓存的组织架构中的某个部门
     * @param user 用户信息
     * @return 是否在组织中
     */
    public boolean inMyOrganization(User user) {
        // True as soon as any of the user's departments is found in the cached tree; a null user
        // gives false.
        boolean inOrg = false;
        if (user != null) {
            List<OrgDepBean> userDeps = user.getNewGroup();
            for (OrgDepBean o : userDeps) {
                if (getOrganizationById(String.valueOf(o.getId())) != null) {
                    inOrg = true;
                    break;
                }
            }
        }
        return inOrg;
    }

    /**
     * Prefers the top ancestor of my first department; otherwise it uses the first cached root's
     * name; otherwise it returns "".
     */
    public String getRootOrgName() {
        String str = "";
        User me = UserManager.getInstance().getUserMe();
        if (me != null) {
            List<OrgDepBean> depBeans = me.getNewGroup();
            if (depBeans.size() > 0) {
                // The path is ordered from the root down, so index 0 is the topmost department.
                List<String> root = getOrganizationListById(String.valueOf(depBeans.get(0).getId()));
                if (root.size() > 0) {
                    Logger.i(logTag, "get root org name from my main department top parent: " + root.get(0));
                    return root.get(0);
                }
            }
        }
        if (rootOrgIds.size() > 0) {
            OrganizationBean root = getOrganizationById(rootOrgIds.get(0));
            if (root != null) {
                Logger.i(logTag, "get root org name from org tree " + root.mDepartment);
                return root.mDepartment;
            }
        }

        return str;
    }

    /**
     * Walks up the parent chain, adding each department name to departmentPath, and stops at id
     * "0", an unknown id, or a missing map. It then reverses the path, copies it and clears it.
     * For C under B under root A, starting from C gives [C, B, A], which is returned as [A, B, C].
     */
    public ArrayList<String> getOrganizationListById(String ordId) {
        if (organizationMap == null || ordId.equals("0")) {
            Collections.reverse(departmentPath);
            ArrayList<String> copy = new ArrayList<>();
            copy.addAll(departmentPath);
            departmentPath.clear();
            return copy;
        }
        OrganizationBean oganiza = organizationMap.get(ordId);
        if (oganiza == null) {
            Collections.reverse(departmentPath);
            ArrayList<String> copy = new ArrayList<>();
            copy.addAll(departmentPath);
            departmentPath.clear();
            return copy;
        }
        departmentPath.add(oganiza.mDepartment);

        return getOrganizationListById(oganiza.mParentId);
    }

    /**
     * Gives "Parent - Child" from display names when the parent is known, only the child's name
     * when it is not, and "" for an unknown id. Only one level of parent is included.
     */
    public String getOrgnaizationWithParentById(String id) {
        String orgName;
        OrganizationBean oganiza = organizationMap.get(id);
        if (oganiza == null) {
            return "";
        }
        OrganizationBean orgParent = organizationMap.get(oganiza.mParentId);
        String parentName = "";
        orgName = "";
        if (orgParent != null) {
            parentName = orgParent.getDisplayName() + " - ";
        }
        orgName = parentName + oganiza.getDisplayName();
        return orgName;
    }

    /**
     * 0 before the first load.
     */
    public int getOrganizationSize() {
        return organizationMap == null ? 0 : organizationMap.size();
    }

    /**
     * Counts direct children only; 0 when nothing is loaded.
     */
    public long getChildOrgCount(String parentId) {
        ArrayList<Object> subObjs = getChildOrgs(parentId);
        return subObjs == null ? 0 : subObjs.size();
    }

    /**
     * 获取本地缓存信息
     *
     * @param parentId 父亲id
     */
    public Observable<ArrayList<OrganizationBean>> queryOrganizationFromLocal(String parentId) {
        // Runs on whatever thread subscribes, since no scheduler is set. It returns the sorted
        // direct children of parentId, keeps only OrganizationBean items, and gives an empty list
        // when there are none.
        return Observable.just(parentId)
                .map(this::getOrganizationList)
                .map(array -> {
                    final int size = (array == null ? 0 : array.size());
                    ArrayList<OrganizationBean> bs = new ArrayList<>(size);
                    if (size == 0) {
                        return new ArrayList<>();
                    }
                    for (Object o : array) {
                        if (o instanceof OrganizationBean) {
                            bs.add((OrganizationBean) o);
                        }
                    }
                    return bs;
                });
    }

    /*
        获取服务器中的企业组织架构
     */
    public Observable<ArrayList<OrganizationBean>> queryOrganizationFromServer() {
        // Uses the stored app server host and port with the access token. If the config has no
        // server yet, it first rediscovers it from the current enterprise's discover address.
        StringBuilder baseUrl = new StringBuilder();
        baseUrl.append("https://");
        Server server = AppConfigManager.getInstance().getServer();
        Observable<String> urlObserver = null;
        if (server == null) {
            Logger.w(logTag, "info is null,query it again");
            //此时需要重新查询当前的服务器地址
            StringBuilder discoverUrl = new StringBuilder();
            discoverUrl.append("https://");
            discoverUrl.append(currentEnterpriseInfo.discoverServerIP);
            //没有自定义端口号时追加端口
            if (!currentEnterpriseInfo.discoverServerIP.contains(":")) {
                discoverUrl.append(":");
                discoverUrl.append(currentEnterpriseInfo.discoverServerPort);
            }
            discoverUrl.append("/app/");
            urlObserver = ActivityNavigator
                    .discoverServerFromRemote(discoverUrl.toString(),
                            "get_server_https");
        } else {
            baseUrl.append(server.getAppSrvHost());
            baseUrl.append(":");
            baseUrl.append(server.getAppSrvPort());
        }
        //需要重新查询服务器地址时，先查询再获取组织架构
        if (urlObserver != null) {
            // The builder passed on holds only the scheme at this point, because the host is not
            // known until discovery answers.
            return urlObserver.flatMap(new OrganizationLoader(this, baseUrl));
        } else {
            baseUrl.append("/");
            String baseUrlStr = baseUrl.toString();
            // Each call builds a new OkHttp client and Retrofit instance, with the access token
            // applied to the client.
            OkHttpClient client = HttpClientUtils
                    .getOkHttpClientBuilder(baseUrlStr, AppConfigManager.getInstance().getAccessToken(),
                            false).build();
            Retrofit retrofit = new Retrofit.Builder().baseUrl(baseUrlStr).client(client)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create()).build();
            OrganizationApi service = retrofit.create(OrganizationApi.class);
            return service.getOrganizations();
        }
    }

    /**
     * Sums mCount over the direct children, which are looked up by id in the map; the long total
     * is narrowed to int. A null bean gives 0.
     */
    public int getOrgNodeChildCountExceptForDirectChild(OrganizationBean bean) {
        if (bean == null) {
            return 0;
        }
        long res = 0;
        List<String> ids = bean.getChildIds();
        for (String uid : ids) {
            res += getOrganizationById(uid).mCount;
        }
        return (int) res;
    }

//-----------------------------------------以下是私有方法----------------------------------------

    private int computeLevel(OrganizationBean bean) {
        // A root (parent "0") and a bean whose parent is missing both return 0 without a stored
        // level. If the parent's stored level is not positive, it recurses into the parent first.
        // For example, B under root A gets 0+1=1, and C under B then reads B's 1 and gets 2.
        int l = 0;
        String parentId = bean.mParentId;
        if ("0".equals(parentId)) {
            return l;
        }
        OrganizationBean o = getOrganizationById(parentId);
        if (o == null) {
            return l;
        }
        l = o.getLevel();
        if (l > 0) {
            l = l + 1;
            bean.setLevel(l);
        }else {
            int currNodeLevel  = computeLevel(o);
            l = currNodeLevel+1;
            bean.setLevel(l);
        }
        return l;
    }

    /**
     * 获取直接下级的部门信息
     */
    private ArrayList<Object> getChildOrgs(String parentId) {
        // Scans the whole map for each call, matching parent id by equals; the result is an empty
        // list when nothing is loaded.
        ArrayList<Object> subObjs = new ArrayList<>();
        if (organizationMap == null) {
            return subObjs;
        }
        Iterator<String> keys = organizationMap.keySet().iterator();
        while (keys.hasNext()) {
            String key = keys.next();
            OrganizationBean o = organizationMap.get(key);
            if (o.mParentId.equals(parentId)) {
                subObjs.add(o);
            }
        }
        return subObjs;
    }

    /**
     * The instance is created when the holder class is first loaded, on the first getInstance
     * call.
     */
    private static class SingletonHolder {
        private static EnterpriseManager instance = new EnterpriseManager();
    }

    /**
     * May be null if the config had no current enterprise and none has been chosen since.
     */
    @Nullable
    public EnterpriseInfo getCurrentEnterpriseInfo() {
        return currentEnterpriseInfo;
    }

    /**
     * 获取临时的服务器信息
     */
    public Server getTmpServer() {
        return tmpServer;
    }
}
