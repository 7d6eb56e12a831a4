/*
 * Maps hex colour keys to chat-room colour resources and picks random keys from that set.
 * getRadomTextColor returns one of four keys, and getHashMapColor resolves each of them. "FF356C"
 * is mapped but never picked at random.
 */
package com.zenralin.app.common.utils;

import android.content.Context;

import com.zenralin.app.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

public class TextColorUtil {
    public static HashMap<String,Integer> hashMap=new HashMap<>();
    public static List<String> colorSize=new ArrayList<>();

    /**
     * Refills the shared static map from resources on every call. An unknown key falls back to
     * chat_room_4, the same colour as "FF96E7".
     */
    public static int getHashMapColor(Context mContext, String keyStr){
        hashMap.put("8FAEFF",mContext.getResources().getColor(R.color.chat_room_1));
        hashMap.put("FFE8A7",mContext.getResources().getColor(R.color.chat_room_2));
        hashMap.put("A8FFEB",mContext.getResources().getColor(R.color.chat_room_3));
        hashMap.put("FF96E7",mContext.getResources().getColor(R.color.chat_room_4));
        hashMap.put("FF356C",mContext.getResources().getColor(R.color.chat_room_5));
        if (hashMap.containsKey(keyStr)){
            return hashMap.get(keyStr);
        }else{
            return  mContext.getResources().getColor(R.color.chat_room_4);
        }
    }
    public static String getRadomTextColor(){
        colorSize=new ArrayList<>();
        colorSize.add("8FAEFF");
        colorSize.add("FFE8A7");
        colorSize.add("A8FFEB");
        colorSize.add("FF96E7");
        Random random=new Random();
        // nextInt(4) yields 0 to 3, one index for each of the four keys added above.
        return colorSize.get(random.nextInt(4));
    }
}
