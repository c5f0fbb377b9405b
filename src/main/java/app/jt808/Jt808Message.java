/*
 * Immutable holder for one decoded JT808 message: ID, properties word, version2019 flag, phone,
 * serial number, body bytes and the bccOk flag, each set once by the constructor. Equality and
 * hashing use only msgId, serial, phone and body contents, so two messages that differ only in
 * props, version2019 or bccOk count as equal. toString prints all seven fields.
 */
package app.jt808;

import app.util.Hashing;

import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;

/** JT808 message object. */
public final class Jt808Message {
    public final int msgId;
    public final int props;
    public final boolean version2019;
    public final String phone;
    public final int serial;
    /**
     * The array is stored as passed; equals and hashCode read its contents, so changing it after
     * the message is put in a hash collection changes its hash.
     */
    public final byte[] body;
    public final boolean bccOk;

    public Jt808Message(int msgId, int props, boolean version2019, String phone, int serial, byte[] body, boolean bccOk) {
        this.msgId = msgId;
        this.props = props;
        this.version2019 = version2019;
        this.phone = phone;
        this.serial = serial;
        this.body = body;
        this.bccOk = bccOk;
    }

    public boolean equals(Object other) {
        boolean equal;
        label38:
        {
            if (this != other) {
                if (other instanceof Jt808Message) {
                    Jt808Message message = (Jt808Message) other;
                    // Body is compared by content with Arrays.equals and phone with a null-safe
                    // check, so a null phone equals only another null phone.
                    if (message.msgId == this.msgId && message.serial == this.serial && Intrinsics.areEqual(message.phone, this.phone) && Arrays.equals(message.body, this.body)) {
                        break label38;
                    }
                }
                equal = false;
                return equal;
            }
        }
        equal = true;
        return equal;
    }

    public int hashCode() {
        // Starts from msgId and serial with multiplier 31; msgId 2 and serial 5 give (2*31+5)*31 =
        // 2077.
        int partial = (this.msgId * 31 + this.serial) * 31;
        int withPhone = Hashing.accumulate(this.phone, partial, 31);
        // Arrays.hashCode hashes the body by content, matching the Arrays.equals check in equals.
        return Arrays.hashCode(this.body) + withPhone;
    }

    public String toString() {
        int msgIdValue = this.msgId;
        int propsValue = this.props;
        boolean version2019Value = this.version2019;
        String phoneValue = this.phone;
        int serialValue = this.serial;
        // Arrays.toString prints the body as signed decimals, so bytes 0x7E and 0xFF appear as 126
        // and -1.
        String bodyText = Arrays.toString(this.body);
        boolean bccOkValue = this.bccOk;
        StringBuilder builder = new StringBuilder("Jt808Message(msgId=").append(msgIdValue).append(", props=").append(propsValue).append(", version2019=").append(version2019Value).append(", phone=").append(phoneValue).append(", serial=").append(serialValue).append(", body=").append(bodyText).append(", bccOk=").append(bccOkValue).append(")");
        return builder.toString();
    }
}
