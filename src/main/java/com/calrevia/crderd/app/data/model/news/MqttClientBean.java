package com.calrevia.crderd.app.data.model.news;

/**
 * mqtt连接授权
 */
public class MqttClientBean {

    private String clientId;
    private long expireTime;
    private String host;
    private String password;
    private String username;

    public String getClientId() {
        return clientId;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public String getHost() {
        return host.startsWith("tcp://")?host:"tcp://" + host;
    }

    public String getPassword() {
        return password;
    }

    public String getUsername() {
        return username;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
