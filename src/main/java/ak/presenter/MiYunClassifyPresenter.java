package ak.presenter;

/**
 * The user's cloud folders ("classify" items): listed, created, renamed and deleted at the
 * server, a new name checked, and the cloud's capacity.
 */
public interface MiYunClassifyPresenter {
    void checkNameValidity(String name);

    void createMiyunClassify(String name);

    void deleteMiyunClassify(long id);

    void destory();

    void initEmptyClassify();

    void modifyMiyunClassify(String name, long id);

    void queryMiyunCapacity();

    void queryMiyunClassify();
}
