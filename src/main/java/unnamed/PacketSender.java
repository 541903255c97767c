package unnamed;

import java.io.IOException;
import java.util.Vector;

/**
 * Each call builds one packet in the shared packet field and hands it to the channel. Every send
 * method assigns packet before calling finishPacket, which sends whatever that field holds. Write
 * errors are caught inside each method, so a packet whose body failed part-way is still sent with
 * the bytes written so far.
 */
public final class PacketSender {

    private PacketChannel     connection;
    private Packet       packet;
    /**
     * Created on the first getInstance call. The public constructor can still make further
     * senders, each with its own channel.
     */
    private static PacketSender  instance = null;
    
    public PacketSender() {
        this.connection = ConnectionFactory.createChannel();
    }

    // Sends the current packet, then closes its streams.
    private void finishPacket() {
        // The packet is sent before its streams are closed. An IOException from closing is dropped
        // and does not undo the send. If closing buffer throws, out is left unclosed.
        this.connection.send(this.packet);
        Packet packet = this.packet;
        try {
            // Either stream may be null, and each is closed only when present.
            if (packet.buffer != null) {
                packet.buffer.close();
            }
            if (packet.out != null) {
                packet.out.close();
            }
        } catch (IOException ignored) {
        }
    }

    public static PacketSender getInstance() {
            
        // The first call creates the instance, and later calls return that same one.
        if (PacketSender.instance == null) {
            PacketSender.instance = new PacketSender();
        }
        
        return PacketSender.instance;
    }
    
    /**
     * Unlike most senders here, a write failure is printed rather than silently dropped. The
     * packet is still sent either way.
     */
    public final void sendIntShortsB(int anObj, int typeKeyword, int keywordString) {
        this.packet = new Packet(-26);
        try {
            this.packet.out.writeInt(anObj);
            this.packet.out.writeShort(typeKeyword);
            this.packet.out.writeShort(keywordString);
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        this.finishPacket();
    }
    
    /**
     * Opcode-only packets like this one carry no body.
     */
    public final void sendSignalP() {
        this.packet = new Packet(1);
        this.finishPacket();
    }
    
    public final void sendByteK(int aByte) {
        this.packet = new Packet(-13);
        try {
            this.packet.out.writeByte(aByte);
        } catch (IOException ignored) {
        }
        this.finishPacket();
    }
    
    /**
     * Catching Exception also swallows runtime errors from the write, so finishPacket always runs.
     */
    public final void sendIntD(int anObj1234) {
        this.packet = new Packet(-76);
        try {
            this.packet.out.writeInt(anObj1234);
        } catch (Exception ignored) {
        }
        this.finishPacket();
    }

    public final void sendIntE(int anObj1234) {
        this.packet = new Packet(-75);
        try {
            this.packet.out.writeInt(anObj1234);
        } catch (Exception ignored) {
        }
        this.finishPacket();
    }

    public final void sendIntF(int anObj1234) {
        this.packet = new Packet(-74);
        try {
            this.packet.out.writeInt(anObj1234);
        } catch (Exception ignored) {
        }
        this.finishPacket();
    }

    public final void sendIntG(int anObj) {
        this.packet = new Packet(-7);
        try {
            this.packet.out.writeInt(anObj);
        } catch (IOException ignored) {
        }
        this.finishPacket();
    }

    public final void sendIntShort(int anObj, int typeKeyword) {
        this.packet = new Packet(-12);
        try {
            this.packet.out.writeInt(anObj);
            this.packet.out.writeShort(typeKeyword);
        } catch (IOException ignored) {
        }
        this.finishPacket();
    }

    public final void sendIntShortF(int anObj, int typeKeyword) {
        this.packet = new Packet(-23);
        try {
            this.packet.out.writeInt(anObj);
            this.packet.out.writeShort(typeKeyword);
        } catch (IOException ignored) {
        }
        this.finishPacket();
    }

    /**
     * The final int goes out as a single byte, not as an int.
     */
    public final void sendFourStringsInt(String interface2, String type, String link, String bodyId, int keywordString) {
        this.packet = new Packet(-53);
        try {
            this.packet.out.writeUTF(interface2);
            this.packet.out.writeUTF(type);
            this.packet.out.writeUTF(link);
            this.packet.out.writeUTF(bodyId);
            this.packet.out.writeByte(keywordString);
        } catch (IOException ignored) {
        }
        this.finishPacket();
    }

    public final void sendByteP(int aByte) {
        this.packet = new Packet(-105);
        try {
            this.packet.out.writeByte(aByte);
        } catch (Exception ignored) {
        }
        this.finishPacket();
    }

    public final void sendByteQ(int aByte) {
        this.packet = new Packet(-67);
        try {
            this.packet.out.writeByte(aByte);
        } catch (Exception ignored) {
        }
        this.finishPacket();
    }

    public final void sendSignalF() {
        this.packet = new Packet(-41);
        this.finishPacket();
    }

    public final void sendSignalG() {
        this.packet = new Packet(-57);
        this.finishPacket();
    }

    public final void sendSignalH() {
        this.packet = new Packet(-36);
        this.finishPacket();
    }

    public final void sendSignalI() {
        this.packet = new Packet(-8);
        this.finishPacket();
    }

    public final void sendSignalJ() {
        this.packet = new Packet(-40);
        this.finishPacket();
    }

    public final void sendSignalK() {
        this.packet = new Packet(-88);
        this.finishPacket();
    }

    public final void sendSignalL() {
        this.packet = new Packet(-6);
        this.finishPacket();
    }

    public final void sendByteR(int aByte) {
        this.packet = new Packet(2);
        try {
            this.packet.out.writeByte(aByte);
        } catch (IOException ignored) {
        }
        this.finishPacket();
    }

    public final void sendThreeStrings(String typeKeyword, String keywordString, String aString) {
        this.packet = new Packet(-1);
        try {
            this.packet.out.writeUTF(typeKeyword);
            this.packet.out.writeUTF(keywordString);
            this.packet.out.writeUTF(aString);
        } catch (IOException ignored) {
        }
        this.finishPacket();
    }

    public final void sendThreeStringsAlt(String typeKeyword, String keywordString, String aString) {
        this.packet = new Packet(-2);
        try {
            this.packet.out.writeUTF(typeKeyword);
            this.packet.out.writeUTF(keywordString);
            this.packet.out.writeUTF(aString);
        } catch (IOException ignored) {
        }
        this.finishPacket();
    }

    public final void sendThreeStringsC(String typeKeyword, String keywordString, String aString) {
        this.packet = new Packet(-55);
        try {
            this.packet.out.writeUTF(typeKeyword);
            this.packet.out.writeUTF(keywordString);
            this.packet.out.writeUTF(aString);
        } catch (IOException ignored) {
        }
        this.finishPacket();
    }

    /**
     * The tag byte picks which single value follows it: 0 sends the string, 1 sends aByte as an
     * int, 2 sends bByte as an int and 3 sends keyword as one byte. Any other tag sends the tag
     * alone.
     */
    public final void sendTypedValue(int typeKeyword, String keywordString, int aByte, int bByte, int keyword) {
        this.packet = new Packet(-35);
        try {
            this.packet.out.writeByte(typeKeyword);
            if (typeKeyword == 0) {
                this.packet.out.writeUTF(keywordString);
            } else if (typeKeyword == 1) {
                this.packet.out.writeInt(aByte);
            } else if (typeKeyword == 2) {
                this.packet.out.writeInt(bByte);
            } else if (typeKeyword == 3) {
                this.packet.out.writeByte(keyword);
            }
        } catch (IOException ignored) {
        }
        this.finishPacket();
    }

    public final void sendSignalC() {
        this.packet = new Packet(-4);
        this.finishPacket();
    }

    public final void sendSignalE() {
        this.packet = new Packet(-39);
        this.finishPacket();
    }

    /**
     * As in sendIntShortsB, a write failure is printed rather than dropped.
     */
    public final void sendByteL(int aByte) {
        this.packet = new Packet(-103);
        try {
            this.packet.out.writeByte(aByte);
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        this.finishPacket();
    }

    public final void sendByteM(int aByte) {
        this.packet = new Packet(-59);
        try {
            this.packet.out.writeByte(aByte);
        } catch (IOException ignored) {
        }
        this.finishPacket();
    }

    public final void sendSignalD() {
        this.packet = new Packet(-71);
        this.finishPacket();
    }

    public final void sendRawByte(byte aByte) {
        this.packet = new Packet(-5);
        try {
            this.packet.out.writeByte(aByte);
        } catch (IOException ignored) {
        }
        this.finishPacket();
    }

    public final void sendSignalN() {
        this.packet = new Packet(-65);
        this.finishPacket();
    }

    public final void sendShortB(int value) {
        this.packet = new Packet(-70);
        try {
            this.packet.out.writeShort(value);
        } catch (IOException ignored) {
        }
        this.finishPacket();
    }

    public final void sendShortC(int value) {
        this.packet = new Packet(-52);
        try {
            this.packet.out.writeShort(value);
        } catch (IOException ignored) {
        }
        this.finishPacket();
    }

    public final void sendShortH(int typeKeyword) {
        this.packet = new Packet(-46);
        try {
            this.packet.out.writeShort(typeKeyword);
        } catch (IOException ignored) {
        }
        this.finishPacket();
    }

    public final void sendShortI(int typeKeyword, int keywordString) {
        this.packet = new Packet(-19);
        try {
            this.packet.out.writeShort(typeKeyword);
            this.packet.out.writeShort(keywordString);
        } catch (IOException ignored) {
        }
        this.finishPacket();
    }

    public final void sendShortJ(int typeKeyword) {
        this.packet = new Packet(-69);
        try {
            this.packet.out.writeShort(typeKeyword);
        } catch (IOException ignored) {
        }
        this.finishPacket();
    }

    /**
     * The count field is one byte. A null array throws inside the try, where it is swallowed, and
     * the packet goes out with only the two leading bytes.
     */
    public final void sendByteArray(byte typeKeyword, byte keywordString, byte[] aByteArray) {
        this.packet = new Packet(25);
        try {
            this.packet.out.writeByte(typeKeyword);
            this.packet.out.writeByte(keywordString);
            this.packet.out.writeByte(aByteArray.length);
            for (int i = 0; i < aByteArray.length; i++) {
                this.packet.out.write(aByteArray[i]);
            }
        } catch (Exception ignored) {
        }
        this.finishPacket();
    }

    public final void sendShortPairG(int typeKeyword, int keywordString) {
        this.packet = new Packet(-15);
        try {
            this.packet.out.writeShort(typeKeyword);
            this.packet.out.writeShort(keywordString);
        } catch (IOException ignored) {
        }
        this.finishPacket();
    }

    public final void sendShortPairH(int typeKeyword, int keywordString) {
        this.packet = new Packet(-17);
        try {
            this.packet.out.writeShort(typeKeyword);
            this.packet.out.writeShort(keywordString);
        } catch (IOException ignored) {
        }
        this.finishPacket();
    }

    public final void sendRawByteB(byte aByte) {
        this.packet = new Packet(15);
        try {
            this.packet.out.writeByte(aByte);
        } catch (IOException ignored) {
        }
        this.finishPacket();
    }

    public final void sendTwoBytes(byte typeKeyword, byte keywordString) {
        this.packet = new Packet(12);
        try {
            this.packet.out.writeByte(typeKeyword);
            this.packet.out.writeByte(keywordString);
        } catch (Exception ignored) {
        }
        this.finishPacket();
    }

    public final void sendTwoShorts(int typeKeyword, int keywordString) {
        this.packet = new Packet(-16);
        try {
            this.packet.out.writeShort(typeKeyword);
            this.packet.out.writeShort(keywordString);
        } catch (IOException ignored) {
        }
        this.finishPacket();
    }

    public final void sendTwoShortsC(int typeKeyword, int keywordString) {
        this.packet = new Packet(-18);
        try {
            this.packet.out.writeShort(typeKeyword);
            this.packet.out.writeShort(keywordString);
        } catch (IOException ignored) {
        }
        this.finishPacket();
    }

    public final void sendShortI(int typeKeyword) {
        this.packet = new Packet(-10);
        try {
            this.packet.out.writeShort(typeKeyword);
        } catch (IOException ignored) {
        }
        this.finishPacket();
    }

    /**
     * Wire order is the reverse of the parameters: the short comes before the string.
     */
    public final void sendStringInt(String keywordString, int typeKeyword) {
        this.packet = new Packet(-51);
        try {
            this.packet.out.writeShort(typeKeyword);
            this.packet.out.writeUTF(keywordString);
        } catch (IOException ignored) {
        }
        this.finishPacket();
    }

    public final void sendSignalO() {
        this.packet = new Packet(-66);
        this.finishPacket();
    }

    public final void sendSignalM() {
        this.packet = new Packet(-64);
        this.finishPacket();
    }

    public final void sendByteByteString(int typeKeyword, int keywordString, String aString) {
        this.packet = new Packet(3);
        try {
            this.packet.out.writeByte(typeKeyword);
            this.packet.out.writeByte(keywordString);
            this.packet.out.writeUTF(aString);
        } catch (IOException ignored) {
        }
        this.finishPacket();
    }

    public final void sendByteByteStringC(int typeKeyword, int keywordString, String aString) {
        this.packet = new Packet(9);
        try {
            this.packet.out.writeByte(typeKeyword);
            this.packet.out.writeByte(keywordString);
            this.packet.out.writeUTF(aString);
        } catch (IOException ignored) {
        }
        this.finishPacket();
    }

    public final void sendShortPairJ(int typeKeyword, int keywordString) {
        this.packet = new Packet(-20);
        try {
            this.packet.out.writeShort(typeKeyword);
            this.packet.out.writeShort(keywordString);
        } catch (IOException ignored) {
        }
        this.finishPacket();
    }

    public final void sendByteByteStringB(int typeKeyword, int keywordString, String aString) {
        this.packet = new Packet(10);
        try {
            this.packet.out.writeByte(typeKeyword);
            this.packet.out.writeByte(keywordString);
            this.packet.out.writeUTF(aString);
        } catch (IOException ignored) {
        }
        this.finishPacket();
    }

    public final void sendText(String text) {
        this.packet = new Packet(-44);
        try {
            this.packet.out.writeUTF(text);
        } catch (IOException ignored) {
        }
        this.finishPacket();
    }

    public final void sendByteByteInt(int typeKeyword, int keywordString, int anObj1234) {
        this.packet = new Packet(5);
        try {
            this.packet.out.writeByte(typeKeyword);
            this.packet.out.writeByte(keywordString);
            this.packet.out.writeInt(anObj1234);
        } catch (IOException ignored) {
        }
        this.finishPacket();
    }

    /**
     * Both values are written as single bytes, here and in sendByteIntM.
     */
    public final void sendByteIntL(int typeKeyword, int keywordString) {
        this.packet = new Packet(7);
        try {
            this.packet.out.writeByte(typeKeyword);
            this.packet.out.writeByte(keywordString);
        } catch (IOException ignored) {
        }
        this.finishPacket();
    }

    public final void sendByteIntM(int typeKeyword, int keywordString) {
        this.packet = new Packet(4);
        try {
            this.packet.out.writeByte(typeKeyword);
            this.packet.out.writeByte(keywordString);
        } catch (IOException ignored) {
        }
        this.finishPacket();
    }

    public final void sendByteByteIntD(int typeKeyword, int keywordString, int anObj1234) {
        this.packet = new Packet(8);
        try {
            this.packet.out.writeByte(typeKeyword);
            this.packet.out.writeByte(keywordString);
            this.packet.out.writeInt(anObj1234);
        } catch (IOException ignored) {
        }
        this.finishPacket();
    }

    public final void sendIntN(int anObj) {
        this.packet = new Packet(-32);
        try {
            this.packet.out.writeInt(anObj);
        } catch (IOException ignored) {
        }
        this.finishPacket();
    }

    public final void sendIntO(int anObj) {
        this.packet = new Packet(-31);
        try {
            this.packet.out.writeInt(anObj);
        } catch (IOException ignored) {
        }
        this.finishPacket();
    }

    public final void sendIntBool(int anObj, boolean aBool) {
        this.packet = new Packet(-30);
        try {
            this.packet.out.writeInt(anObj);
            this.packet.out.writeBoolean(aBool);
        } catch (IOException ignored) {
        }
        this.finishPacket();
    }

    public final void sendIntShortK(int anObj, int typeKeyword) {
        this.packet = new Packet(-11);
        try {
            this.packet.out.writeInt(anObj);
            this.packet.out.writeShort(typeKeyword);
        } catch (IOException ignored) {
        }
        this.finishPacket();
    }

    public final void sendIntString(int anObj, String aString) {
        this.packet = new Packet(-34);
        try {
            this.packet.out.writeInt(anObj);
            this.packet.out.writeUTF(aString);
        } catch (IOException ignored) {
        }
        this.finishPacket();
    }

    /**
     * layer is passed first but written last, after posX and posY.
     */
    public final void sendThreeShorts(int layer, int posX, int posY) {
        this.packet = new Packet(-63);
        try {
            this.packet.out.writeShort(posX);
            this.packet.out.writeShort(posY);
            this.packet.out.writeShort(layer);
        } catch (IOException ignored) {
        }
        this.finishPacket();
    }

    public final void sendByteByteBool(int anInt, int anInt1, boolean aBoolean) {
        this.packet = new Packet(6);
        try {
            this.packet.out.writeByte(anInt);
            this.packet.out.writeByte(anInt1);
            this.packet.out.writeBoolean(aBoolean);
        } catch (IOException ignored) {
        }
        this.finishPacket();
    }

    public final void sendByteShort(int bByte, int keywordString) {
        this.packet = new Packet(-24);
        try {
            this.packet.out.writeByte(bByte);
            this.packet.out.writeShort(keywordString);
        } catch (IOException ignored) {
        }
        this.finishPacket();
    }

    /**
     * Only IOException is caught, so a null card throws before anything is sent. Otherwise name,
     * kind, cardId and quantity follow in that order, each number as a short.
     */
    public final void sendNamedItem(String name, BaseCard card, int quantity) {
        this.packet = new Packet(-60);
        try {
            this.packet.out.writeUTF(name);
            this.packet.out.writeShort(card.kind);
            this.packet.out.writeShort(card.id);
            this.packet.out.writeShort(quantity);
        } catch (IOException ignored) {
        }
        this.finishPacket();
    }

    public final void sendTwoBytesB(byte typeKeyword, byte keywordString) {
        this.packet = new Packet(28);
        try {
            this.packet.out.writeByte(typeKeyword);
            this.packet.out.writeByte(keywordString);
        } catch (Exception ignored) {
        }
        this.finishPacket();
    }

    /**
     * Uses the same opcode 82 and two-byte layout as sendTwoBytesE.
     */
    public final void sendTwoBytesC(byte typeKeyword, byte keywordString) {
        this.packet = new Packet(82);
        try {
            this.packet.out.writeByte(typeKeyword);
            this.packet.out.writeByte(keywordString);
        } catch (Exception ignored) {
        }
        this.finishPacket();
    }

    public final void sendTwoBytesD(byte typeKeyword, byte keywordString) {
        this.packet = new Packet(80);
        try {
            this.packet.out.writeByte(typeKeyword);
            this.packet.out.writeByte(keywordString);
        } catch (Exception ignored) {
        }
        this.finishPacket();
    }

    /**
     * The long is passed first but written last, after the two bytes. sendLongTwoBytesB uses the
     * same layout.
     */
    public final void sendLongTwoBytes(long typeKeyword, byte keywordString, byte aKeyword) {
        this.packet = new Packet(81);
        try {
            this.packet.out.writeByte(keywordString);
            this.packet.out.writeByte(aKeyword);
            this.packet.out.writeLong(typeKeyword);
        } catch (Exception ignored) {
        }
        this.finishPacket();
    }

    public final void sendTwoBytesE(byte aByte, byte bByte) {
        this.packet = new Packet(82);
        try {
            this.packet.out.writeByte(aByte);
            this.packet.out.writeByte(bByte);
        } catch (Exception ignored) {
        }
        this.finishPacket();
    }

    public final void sendLongTwoBytesB(long typeKeyword, byte keywordString, byte aKeyword) {
        this.packet = new Packet(83);
        try {
            this.packet.out.writeByte(keywordString);
            this.packet.out.writeByte(aKeyword);
            this.packet.out.writeLong(typeKeyword);
        } catch (Exception ignored) {
        }
        this.finishPacket();
    }

    /**
     * inType1 travels as a short. Catching Exception means a runtime failure in any write still
     * lets the partial packet be sent.
     */
    public final void sendIntLongString(int inType1, long typeKeyword, String keywordString) {
        this.packet = new Packet(-100);
        try {
            this.packet.out.writeShort(inType1);
            this.packet.out.writeLong(typeKeyword);
            this.packet.out.writeUTF(keywordString);
        } catch (Exception ignored) {
        }
        this.finishPacket();
    }

    /**
     * The count is written as a short, then each element. Elements must be Strings. A null list or
     * a non-String element throws out of the method before finishPacket runs, so nothing is sent
     * for that call.
     */
    public final void sendStringList(Vector list) {
        this.packet = new Packet(-101);
        try {
            this.packet.out.writeShort(list.size());
            for (int i = 0; i < list.size(); i++) {
                this.packet.out.writeUTF((String) list.elementAt(i));
            }
        } catch (IOException ignored) {
        }
        this.finishPacket();
    }

    /**
     * The second argument is written first, then the first, then the long. sendShortLongC does the
     * same.
     */
    public final void sendShortLongB(int keywordString, int typeKeyword, long aLong) {
        this.packet = new Packet(-72);
        try {
            this.packet.out.writeShort(typeKeyword);
            this.packet.out.writeShort(keywordString);
            this.packet.out.writeLong(aLong);
        } catch (Exception ignored) {
        }
        this.finishPacket();
    }

    public final void sendShortLongC(int keywordString, int typeKeyword, long aLong) {
        this.packet = new Packet(-25);
        try {
            this.packet.out.writeShort(typeKeyword);
            this.packet.out.writeShort(keywordString);
            this.packet.out.writeLong(aLong);
        } catch (IOException ignored) {
        }
        this.finishPacket();
    }

    /**
     * layer and status travel as single bytes, while the coordinates travel as shorts.
     */
    public final void sendFourFields(int layer, int posX, int posY, int status) {
        this.packet = new Packet(-14);
        try {
            this.packet.out.writeByte(layer);
            this.packet.out.writeShort(posX);
            this.packet.out.writeShort(posY);
            this.packet.out.writeByte(status);
        } catch (IOException ignored) {
        }
        this.finishPacket();
    }

    public final void sendReset() {
        this.packet = new Packet(-62);
        this.finishPacket();
    }

    /**
     * Shares opcode -63 with sendThreeShorts. Here the third short is fixed at 1 and a long
     * follows, so the body is 2+2+2+8 = 14 bytes instead of 6.
     */
    public final void sendShortsAndLong(int posX1, int posY1, long version) {
        this.packet = new Packet(-63);
        try {
            this.packet.out.writeShort(posX1);
            this.packet.out.writeShort(posY1);
            this.packet.out.writeShort(1);
            this.packet.out.writeLong(version);
        } catch (IOException ignored) {
        }
        this.finishPacket();
    }

    /**
     * ho must parse as a short. Otherwise NumberFormatException escapes, since only IOException is
     * caught, and nothing is sent. que is written before ten, the reverse of the parameter order.
     */
    public final void sendFiveStrings(String son, String ho, String ten, String que, String gioiTinh) {
        this.packet = new Packet(-56);
        try {
            this.packet.out.writeUTF(son);
            this.packet.out.writeShort(Short.parseShort(ho));
            this.packet.out.writeUTF(que);
            this.packet.out.writeUTF(ten);
            this.packet.out.writeUTF(gioiTinh);
        } catch (IOException ignored) {
        }
        this.finishPacket();
    }

    public final void sendIntValue(int var_id, int value) {
        this.packet = new Packet(-54);
        try {
            this.packet.out.writeShort(var_id);
            this.packet.out.writeInt(value);
        } catch (IOException ignored) {
        }
        this.finishPacket();
    }

    public final void sendByteValue(int var_id) {
        this.packet = new Packet(-43);
        try {
            this.packet.out.writeByte(var_id);
        } catch (IOException ignored) {
        }
        this.finishPacket();
    }

    /**
     * finishPacket never calls flush; this is the only method here that does.
     */
    public final void sendFlush() {
        this.connection.flush();
    }

}
