/*
 * Builds client messages and sends them over a single PacketChannel. Each public send method puts
 * a new Packet with its own fixed code into the shared packet field, writes its arguments into
 * packet.out in a fixed order, then calls finishPacket, which hands the packet to the channel and
 * closes the packet's streams. Every method calls finishPacket after its catch block, so a packet
 * whose writes failed partway is still sent with whatever was written. Sending never flushes;
 * sendFlush does that separately. getInstance lazily creates one shared sender, while the public
 * constructor can create others, each with its own channel.
 */
package unnamed;

import java.io.IOException;
import java.util.Vector;

public final class PacketSender {

    /**
     * Obtained once from ConnectionFactory in the constructor and never replaced; finishPacket
     * sends through it and sendFlush flushes it.
     */
    private PacketChannel     connection;
    /**
     * Packet under construction. Each send method overwrites it before writing and finishPacket
     * reads it, so after a call it still refers to the last packet sent, with its streams closed.
     */
    private Packet       packet;
    /**
     * Stays null until the first getInstance call; nothing shown resets it.
     */
    private static PacketSender  instance = null;
    
    /**
     * Each construction asks the factory for a channel, so a sender made directly with new does
     * not share the channel of the getInstance sender.
     */
    public PacketSender() {
        this.connection = ConnectionFactory.createChannel();
    }

    // Sends the current packet, then closes its streams.
    private void finishPacket() {
        // The packet is sent before its streams are closed, so the channel receives it while
        // buffer and out are still open.
        this.connection.send(this.packet);
        Packet packet = this.packet;
        // Both closes share one try, so if buffer.close throws, out.close is skipped; the
        // IOException is dropped either way and the method returns normally after the send.
        try {
            // Either stream may be null, and each is checked on its own.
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
            
        // The first call creates the sender and its channel; every later call returns that same
        // object.
        if (PacketSender.instance == null) {
            PacketSender.instance = new PacketSender();
        }
        
        return PacketSender.instance;
    }
    
    public final void sendFeedFish(int ownerId, int slotIndex, int fishId) {
        // Every send method begins this way, replacing the previous packet; the argument to Packet
        // is the code that tells this message apart, here -26.
        this.packet = new Packet(-26);
        try {
            // The int owner id comes first, then two shorts, so the body is 4+2+2 = 8 bytes.
            this.packet.out.writeInt(ownerId);
            this.packet.out.writeShort(slotIndex);
            this.packet.out.writeShort(fishId);
        } catch (IOException ex) {
            // The failure is printed, and control still reaches finishPacket below, so the packet
            // is sent with only the fields written before the error.
            ex.printStackTrace();
        }
        this.finishPacket();
    }
    
    public final void sendRequestZones() {
        // No body is written, so the packet carries only its code; every other method that takes
        // no arguments, such as sendRequestFriends or sendHarvestAll, works the same way with its
        // own code.
        this.packet = new Packet(1);
        this.finishPacket();
    }
    
    public final void sendBuyGem(int confirm) {
        this.packet = new Packet(-13);
        try {
            // confirm is passed as an int but written with writeByte, as a single byte.
            this.packet.out.writeByte(confirm);
        } catch (IOException ignored) {
        }
        this.finishPacket();
    }
    
    public final void sendVisitFarm(int playerId) {
        this.packet = new Packet(-76);
        try {
            // This method and the three after it each send just one int id and differ only in the
            // packet code; sendVisitFarm, sendOpenPen and sendOpenPond catch any Exception, while
            // sendOpenGarden catches only IOException.
            this.packet.out.writeInt(playerId);
        } catch (Exception ignored) {
        }
        this.finishPacket();
    }

    public final void sendOpenPen(int playerId) {
        this.packet = new Packet(-75);
        try {
            this.packet.out.writeInt(playerId);
        } catch (Exception ignored) {
        }
        this.finishPacket();
    }

    public final void sendOpenPond(int playerId) {
        this.packet = new Packet(-74);
        try {
            this.packet.out.writeInt(playerId);
        } catch (Exception ignored) {
        }
        this.finishPacket();
    }

    public final void sendOpenGarden(int playerId) {
        this.packet = new Packet(-7);
        try {
            this.packet.out.writeInt(playerId);
        } catch (IOException ignored) {
        }
        this.finishPacket();
    }

    public final void sendWaterPlant(int ownerId, int slot) {
        this.packet = new Packet(-12);
        try {
            // Int owner id then short slot, 6 bytes; sendCatchPest and sendCollectMoney use the
            // same layout under their own codes.
            this.packet.out.writeInt(ownerId);
            this.packet.out.writeShort(slot);
        } catch (IOException ignored) {
        }
        this.finishPacket();
    }

    public final void sendCatchPest(int ownerId, int slot) {
        this.packet = new Packet(-23);
        try {
            this.packet.out.writeInt(ownerId);
            this.packet.out.writeShort(slot);
        } catch (IOException ignored) {
        }
        this.finishPacket();
    }

    public final void sendProfileUpdate(String playerName, String fullName, String description, String mobile, int gender) {
        this.packet = new Packet(-53);
        try {
            // Four strings in parameter order, then gender through writeByte; the fields carry no
            // tags, so order alone separates them.
            this.packet.out.writeUTF(playerName);
            this.packet.out.writeUTF(fullName);
            this.packet.out.writeUTF(description);
            this.packet.out.writeUTF(mobile);
            this.packet.out.writeByte(gender);
        } catch (IOException ignored) {
        }
        this.finishPacket();
    }

    public final void sendStartFishing(int itemId) {
        this.packet = new Packet(-105);
        try {
            // Written with writeByte although itemId is an int; the catch takes any Exception, so
            // even a runtime failure here still ends in a send.
            this.packet.out.writeByte(itemId);
        } catch (Exception ignored) {
        }
        this.finishPacket();
    }

    public final void sendChooseGame(int gameType) {
        this.packet = new Packet(-67);
        try {
            this.packet.out.writeByte(gameType);
        } catch (Exception ignored) {
        }
        this.finishPacket();
    }

    public final void sendAcceptDailyTask() {
        this.packet = new Packet(-41);
        this.finishPacket();
    }

    public final void sendTaskRescue() {
        this.packet = new Packet(-57);
        this.finishPacket();
    }

    public final void sendSignalH() {
        this.packet = new Packet(-36);
        this.finishPacket();
    }

    public final void sendRequestTask() {
        this.packet = new Packet(-8);
        this.finishPacket();
    }

    public final void sendRequestDailyTasks() {
        this.packet = new Packet(-40);
        this.finishPacket();
    }

    public final void sendRequestWelcome() {
        this.packet = new Packet(-88);
        this.finishPacket();
    }

    public final void sendRequestFriends() {
        this.packet = new Packet(-6);
        this.finishPacket();
    }

    public final void sendRequestTables(int roomType) {
        this.packet = new Packet(2);
        try {
            // roomType goes out as one byte; sendRequestTable below also writes one byte but takes
            // a byte parameter.
            this.packet.out.writeByte(roomType);
        } catch (IOException ignored) {
        }
        this.finishPacket();
    }

    public final void sendLogin(String account, String password, String version) {
        this.packet = new Packet(-1);
        try {
            // Strings go account, password, version; sendRegister below uses the same three-string
            // shape with refCode third.
            this.packet.out.writeUTF(account);
            this.packet.out.writeUTF(password);
            this.packet.out.writeUTF(version);
        } catch (IOException ignored) {
        }
        this.finishPacket();
    }

    public final void sendRegister(String account, String password, String refCode) {
        this.packet = new Packet(-2);
        try {
            this.packet.out.writeUTF(account);
            this.packet.out.writeUTF(password);
            this.packet.out.writeUTF(refCode);
        } catch (IOException ignored) {
        }
        this.finishPacket();
    }

    public final void sendThreeStringsC(String playerName, String oldPassword, String newPassword) {
        this.packet = new Packet(-55);
        try {
            this.packet.out.writeUTF(playerName);
            this.packet.out.writeUTF(oldPassword);
            this.packet.out.writeUTF(newPassword);
        } catch (IOException ignored) {
        }
        this.finishPacket();
    }

    /**
     * The tag byte picks which single value follows it: 0 sends the name, 1 sends level as an
     * int, 2 sends playerId as an int and 3 sends male as one byte. Any other tag sends the tag
     * alone.
     */
    public final void sendFriendSearch(int searchBy, String name, int level, int playerId, int male) {
        this.packet = new Packet(-35);
        try {
            this.packet.out.writeByte(searchBy);
            // With searchBy 1 and level 20 the body is the tag byte followed by the int 20, five
            // bytes in all, and name, playerId and male are not written.
            if (searchBy == 0) {
                this.packet.out.writeUTF(name);
            } else if (searchBy == 1) {
                this.packet.out.writeInt(level);
            } else if (searchBy == 2) {
                this.packet.out.writeInt(playerId);
            } else if (searchBy == 3) {
                this.packet.out.writeByte(male);
            }
        } catch (IOException ignored) {
        }
        this.finishPacket();
    }

    public final void sendSignalC() {
        this.packet = new Packet(-4);
        this.finishPacket();
    }

    public final void sendRequestLog() {
        this.packet = new Packet(-39);
        this.finishPacket();
    }

    /**
     * As in sendFeedFish, a write failure is printed rather than dropped.
     */
    public final void sendExpandPond(int confirm) {
        this.packet = new Packet(-103);
        try {
            this.packet.out.writeByte(confirm);
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        this.finishPacket();
    }

    public final void sendLuckySpin(int mode) {
        this.packet = new Packet(-59);
        try {
            // mode goes out as one byte, whereas sendRequestRanking below writes its mode as a
            // short.
            this.packet.out.writeByte(mode);
        } catch (IOException ignored) {
        }
        this.finishPacket();
    }

    public final void sendRequestItemPairs() {
        this.packet = new Packet(-71);
        this.finishPacket();
    }

    public final void sendRequestTable(byte tableId) {
        this.packet = new Packet(-5);
        try {
            // tableId is already a byte, so writeByte receives it unchanged.
            this.packet.out.writeByte(tableId);
        } catch (IOException ignored) {
        }
        this.finishPacket();
    }

    public final void sendWaterAll() {
        this.packet = new Packet(-65);
        this.finishPacket();
    }

    public final void sendShortB(int value) {
        this.packet = new Packet(-70);
        try {
            // The single value is written as a short, a 2-byte body.
            this.packet.out.writeShort(value);
        } catch (IOException ignored) {
        }
        this.finishPacket();
    }

    public final void sendRequestRanking(int mode) {
        this.packet = new Packet(-52);
        try {
            this.packet.out.writeShort(mode);
        } catch (IOException ignored) {
        }
        this.finishPacket();
    }

    public final void sendHarvestFish(int slotIndex) {
        this.packet = new Packet(-46);
        try {
            // Slot index as one short; sendHarvestPlot has the same one-short body under code -10.
            this.packet.out.writeShort(slotIndex);
        } catch (IOException ignored) {
        }
        this.finishPacket();
    }

    public final void sendMovePot(int fromSlot, int toSlot) {
        this.packet = new Packet(-19);
        try {
            // fromSlot is written before toSlot; sendMoveDecoration uses the same two-short layout
            // under its own code.
            this.packet.out.writeShort(fromSlot);
            this.packet.out.writeShort(toSlot);
        } catch (IOException ignored) {
        }
        this.finishPacket();
    }

    public final void sendStockFish(int fishType) {
        this.packet = new Packet(-69);
        try {
            // Fish type is the whole body, as a short.
            this.packet.out.writeShort(fishType);
        } catch (IOException ignored) {
        }
        this.finishPacket();
    }

    public final void sendPlayCards(byte roomType, byte roomSubType, byte[] cards) {
        this.packet = new Packet(25);
        try {
            this.packet.out.writeByte(roomType);
            this.packet.out.writeByte(roomSubType);
            // The length is sent before the cards so the reader knows how many bytes follow. With
            // cards {3, 7} the body is roomType, roomSubType, 2, 3, 7. A null cards array fails on
            // cards.length, and because this catch takes any Exception the packet is still sent
            // with just the two room bytes.
            this.packet.out.writeByte(cards.length);
            for (int i = 0; i < cards.length; i++) {
                this.packet.out.write(cards[i]);
            }
        } catch (Exception ignored) {
        }
        this.finishPacket();
    }

    public final void sendFertilize(int slot, int boostItemId) {
        this.packet = new Packet(-15);
        try {
            // Slot first, then the item id; sendPlantSeed, sendPlacePot and sendPlaceDecoration
            // share this slot-then-id two-short layout under their own codes.
            this.packet.out.writeShort(slot);
            this.packet.out.writeShort(boostItemId);
        } catch (IOException ignored) {
        }
        this.finishPacket();
    }

    public final void sendPlantSeed(int slot, int seedId) {
        this.packet = new Packet(-17);
        try {
            this.packet.out.writeShort(slot);
            this.packet.out.writeShort(seedId);
        } catch (IOException ignored) {
        }
        this.finishPacket();
    }

    public final void sendFindTable(byte gameType) {
        this.packet = new Packet(15);
        try {
            this.packet.out.writeByte(gameType);
        } catch (IOException ignored) {
        }
        this.finishPacket();
    }

    public final void sendPass(byte roomType, byte roomSubType) {
        // Only the two room bytes follow the code, the same body as sendInstantWin, sendFollow and
        // sendSkipTurn.
        this.packet = new Packet(12);
        try {
            this.packet.out.writeByte(roomType);
            this.packet.out.writeByte(roomSubType);
        } catch (Exception ignored) {
        }
        this.finishPacket();
    }

    public final void sendPlacePot(int slot, int itemId) {
        this.packet = new Packet(-16);
        try {
            this.packet.out.writeShort(slot);
            this.packet.out.writeShort(itemId);
        } catch (IOException ignored) {
        }
        this.finishPacket();
    }

    public final void sendPlaceDecoration(int slot, int itemId) {
        this.packet = new Packet(-18);
        try {
            this.packet.out.writeShort(slot);
            this.packet.out.writeShort(itemId);
        } catch (IOException ignored) {
        }
        this.finishPacket();
    }

    public final void sendHarvestPlot(int slot) {
        this.packet = new Packet(-10);
        try {
            this.packet.out.writeShort(slot);
        } catch (IOException ignored) {
        }
        this.finishPacket();
    }

    public final void sendChangeAvatar(String playerName, int avatarId) {
        this.packet = new Packet(-51);
        try {
            // avatarId is written before playerName, the reverse of the parameter order.
            this.packet.out.writeShort(avatarId);
            this.packet.out.writeUTF(playerName);
        } catch (IOException ignored) {
        }
        this.finishPacket();
    }

    public final void sendCollectAll() {
        this.packet = new Packet(-66);
        this.finishPacket();
    }

    public final void sendHarvestAll() {
        this.packet = new Packet(-64);
        this.finishPacket();
    }

    public final void sendJoinTable(int zone, int tableId, String password) {
        this.packet = new Packet(3);
        try {
            // zone and tableId go out as single bytes, then the password as a string.
            this.packet.out.writeByte(zone);
            this.packet.out.writeByte(tableId);
            this.packet.out.writeUTF(password);
        } catch (IOException ignored) {
        }
        this.finishPacket();
    }

    public final void sendRoomChat(int roomType, int roomSubType, String message) {
        this.packet = new Packet(9);
        try {
            // The room is named by its two bytes, then the chat text follows; sendSetTablePassword
            // has the same layout under code 10.
            this.packet.out.writeByte(roomType);
            this.packet.out.writeByte(roomSubType);
            this.packet.out.writeUTF(message);
        } catch (IOException ignored) {
        }
        this.finishPacket();
    }

    public final void sendMoveDecoration(int fromSlot, int toSlot) {
        this.packet = new Packet(-20);
        try {
            this.packet.out.writeShort(fromSlot);
            this.packet.out.writeShort(toSlot);
        } catch (IOException ignored) {
        }
        this.finishPacket();
    }

    public final void sendSetTablePassword(int roomType, int roomSubType, String password) {
        this.packet = new Packet(10);
        try {
            this.packet.out.writeByte(roomType);
            this.packet.out.writeByte(roomSubType);
            this.packet.out.writeUTF(password);
        } catch (IOException ignored) {
        }
        this.finishPacket();
    }

    public final void sendText(String text) {
        this.packet = new Packet(-44);
        try {
            // The whole message is one writeUTF string.
            this.packet.out.writeUTF(text);
        } catch (IOException ignored) {
        }
        this.finishPacket();
    }

    public final void sendSetBet(int roomType, int roomSubType, int bet) {
        this.packet = new Packet(5);
        try {
            this.packet.out.writeByte(roomType);
            this.packet.out.writeByte(roomSubType);
            // bet is a full int after the two room bytes, whereas sendBetGold and sendBetMoreGold
            // send a long.
            this.packet.out.writeInt(bet);
        } catch (IOException ignored) {
        }
        this.finishPacket();
    }

    /**
     * Both values are written as single bytes, here and in sendLeaveRoom.
     */
    public final void sendStartGame(int roomType, int roomSubType) {
        this.packet = new Packet(7);
        try {
            this.packet.out.writeByte(roomType);
            this.packet.out.writeByte(roomSubType);
        } catch (IOException ignored) {
        }
        this.finishPacket();
    }

    public final void sendLeaveRoom(int roomType, int roomSubType) {
        this.packet = new Packet(4);
        try {
            this.packet.out.writeByte(roomType);
            this.packet.out.writeByte(roomSubType);
        } catch (IOException ignored) {
        }
        this.finishPacket();
    }

    public final void sendKickPlayer(int roomType, int roomSubType, int playerId) {
        this.packet = new Packet(8);
        try {
            this.packet.out.writeByte(roomType);
            this.packet.out.writeByte(roomSubType);
            // The player id follows the room bytes as an int, 6 bytes in all.
            this.packet.out.writeInt(playerId);
        } catch (IOException ignored) {
        }
        this.finishPacket();
    }

    public final void sendFriendInvite(int playerId) {
        this.packet = new Packet(-32);
        try {
            // sendFriendInvite and sendRemoveFriend each send only the player id, under codes -32
            // and -31.
            this.packet.out.writeInt(playerId);
        } catch (IOException ignored) {
        }
        this.finishPacket();
    }

    public final void sendRemoveFriend(int playerId) {
        this.packet = new Packet(-31);
        try {
            this.packet.out.writeInt(playerId);
        } catch (IOException ignored) {
        }
        this.finishPacket();
    }

    public final void sendFriendReply(int playerId, boolean accepted) {
        this.packet = new Packet(-30);
        try {
            this.packet.out.writeInt(playerId);
            // The answer follows the id as a boolean.
            this.packet.out.writeBoolean(accepted);
        } catch (IOException ignored) {
        }
        this.finishPacket();
    }

    public final void sendCollectMoney(int ownerId, int slot) {
        this.packet = new Packet(-11);
        try {
            this.packet.out.writeInt(ownerId);
            this.packet.out.writeShort(slot);
        } catch (IOException ignored) {
        }
        this.finishPacket();
    }

    public final void sendChatMessage(int recipientId, String text) {
        this.packet = new Packet(-34);
        try {
            // The recipient id precedes the text.
            this.packet.out.writeInt(recipientId);
            this.packet.out.writeUTF(text);
        } catch (IOException ignored) {
        }
        this.finishPacket();
    }

    /**
     * count is passed first but written last, after kind and itemId.
     */
    public final void sendSellItems(int count, int kind, int itemId) {
        this.packet = new Packet(-63);
        try {
            this.packet.out.writeShort(kind);
            this.packet.out.writeShort(itemId);
            this.packet.out.writeShort(count);
        } catch (IOException ignored) {
        }
        this.finishPacket();
    }

    public final void sendReady(int roomType, int roomSubType, boolean ready) {
        this.packet = new Packet(6);
        try {
            this.packet.out.writeByte(roomType);
            this.packet.out.writeByte(roomSubType);
            // The ready flag is written with writeBoolean after the room bytes.
            this.packet.out.writeBoolean(ready);
        } catch (IOException ignored) {
        }
        this.finishPacket();
    }

    public final void sendUpgradePlot(int confirm, int plotIndex) {
        this.packet = new Packet(-24);
        try {
            // confirm as one byte, then the plot index as a short, 3 bytes.
            this.packet.out.writeByte(confirm);
            this.packet.out.writeShort(plotIndex);
        } catch (IOException ignored) {
        }
        this.finishPacket();
    }

    public final void sendNamedItem(String name, BaseCard card, int quantity) {
        this.packet = new Packet(-60);
        try {
            this.packet.out.writeUTF(name);
            // card must be non-null: a NullPointerException here is not caught by the IOException
            // handler, so the method exits before finishPacket and nothing is sent.
            this.packet.out.writeShort(card.kind);
            this.packet.out.writeShort(card.id);
            this.packet.out.writeShort(quantity);
        } catch (IOException ignored) {
        }
        this.finishPacket();
    }

    public final void sendInstantWin(byte roomType, byte roomSubType) {
        this.packet = new Packet(28);
        try {
            this.packet.out.writeByte(roomType);
            this.packet.out.writeByte(roomSubType);
        } catch (Exception ignored) {
        }
        this.finishPacket();
    }

    /**
     * Uses the same opcode 82 and two-byte layout as sendSkipTurn.
     */
    public final void sendTurnTimeout(byte roomType, byte roomSubType) {
        this.packet = new Packet(82);
        try {
            this.packet.out.writeByte(roomType);
            this.packet.out.writeByte(roomSubType);
        } catch (Exception ignored) {
        }
        this.finishPacket();
    }

    public final void sendFollow(byte roomType, byte roomSubType) {
        this.packet = new Packet(80);
        try {
            this.packet.out.writeByte(roomType);
            this.packet.out.writeByte(roomSubType);
        } catch (Exception ignored) {
        }
        this.finishPacket();
    }

    /**
     * The long is passed first but written last, after the two bytes. sendBetGold uses the
     * same layout.
     */
    public final void sendBetMoreGold(long bet, byte roomType, byte roomSubType) {
        this.packet = new Packet(81);
        try {
            this.packet.out.writeByte(roomType);
            this.packet.out.writeByte(roomSubType);
            this.packet.out.writeLong(bet);
        } catch (Exception ignored) {
        }
        this.finishPacket();
    }

    public final void sendSkipTurn(byte roomType, byte roomSubType) {
        this.packet = new Packet(82);
        try {
            this.packet.out.writeByte(roomType);
            this.packet.out.writeByte(roomSubType);
        } catch (Exception ignored) {
        }
        this.finishPacket();
    }

    public final void sendBetGold(long bet, byte roomType, byte roomSubType) {
        this.packet = new Packet(83);
        try {
            this.packet.out.writeByte(roomType);
            this.packet.out.writeByte(roomSubType);
            this.packet.out.writeLong(bet);
        } catch (Exception ignored) {
        }
        this.finishPacket();
    }

    /**
     * animalId travels as a short. Catching Exception means a runtime failure in any write still
     * lets the partial packet be sent.
     */
    public final void sendRenameAnimal(int animalId, long timestamp, String name) {
        this.packet = new Packet(-100);
        try {
            this.packet.out.writeShort(animalId);
            this.packet.out.writeLong(timestamp);
            this.packet.out.writeUTF(name);
        } catch (Exception ignored) {
        }
        this.finishPacket();
    }

    public final void sendProverbs(Vector list) {
        this.packet = new Packet(-101);
        try {
            // The count is written first as a short, then each entry as a string; an empty Vector
            // sends just the count 0. An element that is not a String throws ClassCastException,
            // which this IOException handler does not catch, so the method exits before
            // finishPacket and nothing is sent.
            this.packet.out.writeShort(list.size());
            for (int i = 0; i < list.size(); i++) {
                this.packet.out.writeUTF((String) list.elementAt(i));
            }
        } catch (IOException ignored) {
        }
        this.finishPacket();
    }

    /**
     * The second argument is written first, then the first, then the long. sendFeedAnimal does the
     * same.
     */
    public final void sendHarvestProduct(int id, int kind, long timestamp) {
        this.packet = new Packet(-72);
        try {
            this.packet.out.writeShort(kind);
            this.packet.out.writeShort(id);
            this.packet.out.writeLong(timestamp);
        } catch (Exception ignored) {
        }
        this.finishPacket();
    }

    public final void sendFeedAnimal(int id, int kind, long timestamp) {
        this.packet = new Packet(-25);
        try {
            this.packet.out.writeShort(kind);
            // Same layout as sendHarvestProduct, but only IOException is caught here, so a runtime
            // failure leaves the method without sending.
            this.packet.out.writeShort(id);
            this.packet.out.writeLong(timestamp);
        } catch (IOException ignored) {
        }
        this.finishPacket();
    }

    /**
     * kind and currencyIndex travel as single bytes, while itemId and count travel as shorts.
     */
    public final void sendFourFields(int kind, int itemId, int count, int currencyIndex) {
        this.packet = new Packet(-14);
        try {
            this.packet.out.writeByte(kind);
            this.packet.out.writeShort(itemId);
            this.packet.out.writeShort(count);
            this.packet.out.writeByte(currencyIndex);
        } catch (IOException ignored) {
        }
        this.finishPacket();
    }

    public final void sendRequestLuckySpin() {
        this.packet = new Packet(-62);
        this.finishPacket();
    }

    /**
     * Shares opcode -63 with sendSellItems. Here the third short is fixed at 1 and a long
     * follows, so the body is 2+2+2+8 = 14 bytes instead of 6.
     */
    public final void sendSellAnimal(int kind, int itemId, long timestamp) {
        this.packet = new Packet(-63);
        try {
            this.packet.out.writeShort(kind);
            this.packet.out.writeShort(itemId);
            this.packet.out.writeShort(1);
            this.packet.out.writeLong(timestamp);
        } catch (IOException ignored) {
        }
        this.finishPacket();
    }

    public final void sendFiveStrings(String son, String ho, String ten, String que, String gioiTinh) {
        this.packet = new Packet(-56);
        try {
            this.packet.out.writeUTF(son);
            // ho must parse as a short; a non-numeric value throws NumberFormatException, which
            // escapes the IOException handler, so no packet is sent and the packet field keeps the
            // unsent packet.
            this.packet.out.writeShort(Short.parseShort(ho));
            // que is written before ten, so the body order is son, ho, que, ten, gioiTinh rather
            // than the parameter order.
            this.packet.out.writeUTF(que);
            this.packet.out.writeUTF(ten);
            this.packet.out.writeUTF(gioiTinh);
        } catch (IOException ignored) {
        }
        this.finishPacket();
    }

    public final void sendExchangeRuby(int currencyIndex, int amount) {
        this.packet = new Packet(-54);
        try {
            // currencyIndex as a short, then amount as an int, 6 bytes.
            this.packet.out.writeShort(currencyIndex);
            this.packet.out.writeInt(amount);
        } catch (IOException ignored) {
        }
        this.finishPacket();
    }

    public final void sendByteValue(int value) {
        this.packet = new Packet(-43);
        try {
            // The body is the one byte written here.
            this.packet.out.writeByte(value);
        } catch (IOException ignored) {
        }
        this.finishPacket();
    }

    public final void sendFlush() {
        // Only this method flushes the channel; none of the send methods calls flush.
        this.connection.flush();
    }

}
