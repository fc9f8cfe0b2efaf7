/*
 * Reports whether a sender id equals the logged-in user's id held by UserDao.
 */
package com.syvitec.djyq.utils.chat;

import com.syvitec.djyq.dao.UserDao;

public class ChatUtil {
    public static boolean isSender(String senderid){
        if(UserDao.getUserId().equals(senderid)){
            return  true;
        }else{
            return  false;
        }
    }

}
