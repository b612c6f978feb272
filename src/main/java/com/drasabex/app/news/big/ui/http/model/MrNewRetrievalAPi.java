/*
 * An EasyHttp request object: getApi gives the path appended to RequestServer's host. Each setter
 * returns this, so a report is built in one chain, as DetailPageTracker does. Fields left unset
 * keep Java defaults: null for strings, 0 for numbers.
 */
package com.drasabex.app.news.big.ui.http.model;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;

/** The activation / page-view report posted to the backend's router/retrieval/retrieval; its fields are the body. */
public class MrNewRetrievalAPi implements IRequestApi {
    private String pkg;
    private String channel;
    /**
     * Milliseconds; DetailPageTracker passes System.currentTimeMillis().
     */
    private long timestamp;
    /**
     * ouId and ou_id are separate keys with separate setters; each stays null unless its own
     * setter is called.
     */
    private String ouId;
    private String ou_id;
    private int appType;
    /**
     * DetailPageTracker sends 200 plus the day, so 201 to 207.
     */
    private int dataType;
    private String version;
    /**
     * imei and _imei are separate keys; DetailPageTracker fills both with the same value.
     */
    private String imei;
    private String _imei;

    @NonNull
    @Override
    public String getApi() {
        return "router/retrieval/retrieval";
    }

    public MrNewRetrievalAPi setPkg(String pkg) { this.pkg = pkg; return this; }
    public MrNewRetrievalAPi setChannel(String channel) { this.channel = channel; return this; }
    public MrNewRetrievalAPi setTimestamp(long timestamp) { this.timestamp = timestamp; return this; }
    public MrNewRetrievalAPi setOuId(String ouId) { this.ouId = ouId; return this; }
    public MrNewRetrievalAPi set_ouId_(String ouId) { this.ou_id = ouId; return this; }
    public MrNewRetrievalAPi setAppType(int appType) { this.appType = appType; return this; }
    public MrNewRetrievalAPi setDataType(int dataType) { this.dataType = dataType; return this; }
    public MrNewRetrievalAPi setVersion(String version) { this.version = version; return this; }
    public MrNewRetrievalAPi setImei(String imei) { this.imei = imei; return this; }
    public MrNewRetrievalAPi set_imei_(String imei) { this._imei = imei; return this; }
}
