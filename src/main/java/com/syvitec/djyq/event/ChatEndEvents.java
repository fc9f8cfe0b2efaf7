/*
 * Holds one int type code, fixed at construction and read through getType.
 */
package com.syvitec.djyq.event;

public class ChatEndEvents {

    int type = 0;
    public ChatEndEvents(int type){
        this.type = type;
    }
    public int getType(){
        return type;
    }
}
