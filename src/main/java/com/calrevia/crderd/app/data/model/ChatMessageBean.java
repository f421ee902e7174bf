/*
 * A serializable chat message holding its type, content, sender nick and avatar URL, and flags for
 * end of printing, showing more and grey mode. It works out the effective type from role when no
 * type code is set.
 */
package com.calrevia.crderd.app.data.model;

import java.io.Serializable;

public class ChatMessageBean implements Serializable {

    private static final long serialVersionUID = 1515214676145930998L;

    public static final int  TYPE_SEND = 1;
    public static final int  TYPE_RECEIVED = 2;
    public static final int  TYPE_SYSTEM = 3;

    /** 消息类型 */
    public int type;
    /** 消息内容 */
    public  String content;

    /** 是否结束 */
    public boolean isEndPrint;
    //角色
    public String role;

    /**
     * These defaults stay unless the four-argument constructor overwrites them.
     */
    public String nick = "小甲";
    public String pic_url = "";

    //是否显示更多
    public boolean isMore = false;

    //是否开启灰色模式
    public boolean isGreyMode = false;

    public ChatMessageBean(int type, String nick, String pic_url, String content) {
        this.type = type;
        this.content = content;
        this.nick = nick;
        this.pic_url = pic_url;
    }

    public ChatMessageBean(int type, String content) {
        this.type = type;
        this.content = content;
    }

    public ChatMessageBean(int type) {
        this.type = type;
        this.content = "";
    }

    /**
     * A type of 0, which none of the three TYPE_ constants uses, is resolved from role: "USER"
     * gives TYPE_SEND and any other role gives TYPE_RECEIVED. A non-zero type, such as TYPE_SYSTEM
     * (3), is returned unchanged.
     */
    public int getType(){
        if(type == 0){
            if(role.equals("USER")){
                return TYPE_SEND;
            }else {
                return TYPE_RECEIVED;
            }
        }else {
            return type;
        }
    }
}
