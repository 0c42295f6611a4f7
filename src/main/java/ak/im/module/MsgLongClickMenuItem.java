package ak.im.module;

/**
 * One entry of the message long-press menu: the label shown and an operation code taken from the
 * constants below.
 */
public class MsgLongClickMenuItem {
	/**
	 * Codes run from 0 to 18 and must stay distinct, so that two operations never share a code.
	 */
	public static final int OP_REPLY = 0;//回复
	public static final int OP_ATT_MSG = 1;//关注消息
	public static final int OP_COPY = 2;//复制
	public static final int OP_DELETE_CACHE = 3;//清除缓存,删除文件
	public static final int OP_CLEAR = 4;//清空
	public static final int OP_TRANSMIT = 5;//转发
	public static final int OP_DELETE = 6;//删除
	public static final int OP_DESTROY = 7;//撤回
	public static final int OP_ONLY_HIS_MSG = 8;//仅看此人
	public static final int OP_SPECIAL_ATTENTION = 9;//特别关注
	public static final int OP_SAVE_ANOTHER = 10;//另存为
	public static final int KICK_MEMBER = 11;//踢人
	public static final int OP_REPORT = 12;//举报
	public static final int OP_MIYUN_MOVE_CLASSIFY = 13;//密云消息类型转移
    public static final int OP_COLLECT_TO_MIYUN = 14; //收藏
    public static final int OP_RECALL_AND_EDIT = 15; //二次编辑
	public static final int OP_RECOGNISE_QR_CODE = 16;//二维码识别
	public static final int OP_MULTI_SELECT = 17;    //多选
    public static final int OP_DLP_SETTING = 18;      //dlp设置
	private String content;
	/**
	 * The -1 default is always overwritten by the constructor. Only setmOpType changes it
	 * afterwards.
	 */
	private int mOpType=-1;
	
	public MsgLongClickMenuItem(int opType,String content){
		this.mOpType=opType;
		this.content=content;
	}
	/**
	 * @return the content
	 */
	public String getContent() {
		return content;
	}
	/**
	 * @param content the content to set
	 */
	public void setContent(String content) {
		this.content = content;
	}
	/**
	 * @return the mOpType
	 */
	public int getmOpType() {
		return mOpType;
	}
	/**
	 * @param mOpType the mOpType to set
	 */
	public void setmOpType(int mOpType) {
		this.mOpType = mOpType;
	}
	
	
}
