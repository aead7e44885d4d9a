/*
 * Plain holder of one squad member's data. Unlike Managers it is not Serializable, and its text
 * fields start as null rather than "". MainXmlDataParser creates one Player per player element and
 * then appends the picture and extra-info elements that follow to it.
 */
package com.velvitix.data.objectclasses;

import java.util.ArrayList;

/**
 * A player of the squad: the texts shown for him, his pictures in several sizes and further
 * details. The getters return what the main data gave; lists start empty.
 */
public class Player {

    private String playerID;
    private String playerNumber;
    private String playerName;
    private String playerAge;
    private String playerNation;
    private String playerPosition;
    /**
     * Neither list has a setter; both are filled through their getters.
     */
    private ArrayList<PlayerPicture> playerPictures = new ArrayList<>();
    private ArrayList<extraInfoPlayer> extraInfoPlayer = new ArrayList<>();

    public String getPlayerID() {
        return playerID;
    }

    public void setPlayerID(String playerID) {
        this.playerID = playerID;
    }

    public String getPlayerNumber() {
        return playerNumber;
    }

    public void setPlayerNumber(String playerNumber) {
        this.playerNumber = playerNumber;
    }

    public String getPlayerName() {
        return playerName;
    }

    public void setPlayerName(String playerName) {
        this.playerName = playerName;
    }

    public String getPlayerAge() {
        return playerAge;
    }

    public void setPlayerAge(String playerAge) {
        this.playerAge = playerAge;
    }

    public String getPlayerNation() {
        return playerNation;
    }

    public void setPlayerNation(String playerNation) {
        this.playerNation = playerNation;
    }

    public String getPlayerPosition() {
        return playerPosition;
    }

    public void setPlayerPosition(String playerPosition) {
        this.playerPosition = playerPosition;
    }

    /**
     * Returns the list itself, so appending to it, as the parser does for each playerPicture
     * element, changes this player.
     */
    public ArrayList<PlayerPicture> getPlayerPictures() {
        return playerPictures;
    }

    /**
     * Works the same way for each extraInfoPlayer element.
     */
    public ArrayList<extraInfoPlayer> getExtraInfoPlayer() {
        return extraInfoPlayer;
    }
}
