/*
 * Carries the fixed data of one player cell (number, name, image, time stamp and squad index), all
 * set once at construction. getTypeItem always reports TYPE_ITEM, the type constant inherited from
 * Item.
 */
package com.velvitix.adapters.players;

/**
 * Player cell of the grid. position is the player's index in the squad list, which the details
 * screen reads.
 */
public class ChildItem extends Item {
    private String playerID;
    private String playerNumber;
    private String playerName;
    private String playerImage;
    private String timeStamp;
    private int position;

    /**
     * All six values are stored exactly as given, with no checks, so a null name or image reaches
     * the getters unchanged.
     */
    public ChildItem(String playerID, String playerNumber, String playerName, String playerImage, String timeStamp, int position) {
        this.playerID = playerID;
        this.playerNumber = playerNumber;
        this.playerName = playerName;
        this.playerImage = playerImage;
        this.timeStamp = timeStamp;
        this.position = position;
    }

    public String getPlayerNumber() {
        return playerNumber;
    }

    public String getPlayerName() {
        return playerName;
    }

    public String getPlayerImage() {
        return playerImage;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public int getPosition() {
        return position;
    }

    @Override
    public int getTypeItem() {
        return TYPE_ITEM;
    }
}
