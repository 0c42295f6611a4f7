package ak.im.module;

/**
 * One department of a user, with the user's duty (post) in it.
 */
public class OrgDepBean {
    private long id;
    private String duty;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getDuty() {
        return duty;
    }

    public void setDuty(String duty) {
        this.duty = duty;
    }
}
