/*
 * Carries a member-info update inside a Smack stanza extension: toXML wraps an optional MemberInfo
 * payload in an element named by ELEMENT under NAME_SPACE, and MemberInfo keeps the Base64 text it
 * was built from along with the protobuf message decoded from it.
 */
package ak.im.module;

import app.comm.Base64Utils;

import com.asim.protobuf.Akeychat;

import org.jivesoftware.smack.packet.ExtensionElement;

public class MUCMemberAliasUpdate implements ExtensionElement
{
    private static final String TAG=MUCMemberAliasUpdate.class.getSimpleName();

    public static String NAME_SPACE = "http://jabber.org/protocol/muc#memberinfoupdate";
    public static String ELEMENT = "x";
    private MemberInfo  mMemberInfo;

    @Override
    public String getElementName()
    {
        return ELEMENT;
    }

    @Override
    public String getNamespace()
    {
        return NAME_SPACE;
    }

    @Override
    public String toXML()
    {
        StringBuilder buf = new StringBuilder();

        buf.append("<").append(getElementName());
        buf.append(" xmlns=\"").append(getNamespace()).append("\">");

        // Without MemberInfo the output is just the empty wrapper element with its namespace.
        if (getMemberInfo() != null) {
            buf.append("<").append("memberinfoupdate").append(">");
            // The stored text is appended as is, with no XML escaping.
            buf.append(getMemberInfo().data);
            buf.append("</").append("memberinfoupdate").append(">");
        }

        buf.append("</").append(getElementName()).append(">");
        return buf.toString();
    }

    public void setMemberInfo(MemberInfo memberInfo){
        mMemberInfo=memberInfo;
    }
    public MemberInfo getMemberInfo(){
        return mMemberInfo;
    }

    public static class MemberInfo{
        public String data;

        Akeychat.MucRoomUpdatePresenceMessage updateMessage;

        public MemberInfo(String data){
            try {
                // data is assigned before parsing, so the raw text is kept even when decoding or
                // parsing throws; in that case updateMessage stays null and getUpdateMessage
                // returns null.
                this.data =data;
                updateMessage=Akeychat.MucRoomUpdatePresenceMessage.parseFrom(Base64Utils.decode(data));
            }catch (Exception e){
                e.printStackTrace();
            }
        }

        public Akeychat.MucRoomUpdatePresenceMessage getUpdateMessage() {
            return updateMessage;
        }
    }
}
