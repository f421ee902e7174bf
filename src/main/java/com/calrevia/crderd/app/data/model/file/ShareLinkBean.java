/*
 * Holds a share link with its company and file names, package id, start and end times, share id
 * and sharer name.
 */
package com.calrevia.crderd.app.data.model.file;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class ShareLinkBean {

    private String link;
    private String compName;
    private String fileName;
    private int bizDataPkgId;
    private long startTime;
    private long endTime;
    private int shareId;
    private String shareMemberName;
}
