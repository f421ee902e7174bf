/*
 * Checks that Gson maps both naming styles of the server's JSON onto the same fields of FileBean
 * and MemberBean, and that the getters derived from them (folder flag, member kind, permission
 * text) follow from the parsed values. Each test parses literal JSON with one plain Gson instance,
 * so no app, screen or server is involved.
 */
package com.calrevia.crderd.app.data.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.calrevia.crderd.app.data.model.file.FileBean;
import com.calrevia.crderd.app.data.model.file.MemberBean;
import com.google.gson.Gson;

import org.junit.Test;

/**
 * The server names some fields in two styles; both must reach the same bean field, and the rules read from them hold.
 */
public class BeanJsonTest {
    private final Gson gson = new Gson();

    @Test
    public void fileNamesInBothStylesGiveTheSameFile() {
        // access_type 0 should read as a folder and accessType 1 as a file, while fileCode and
        // code both feed getCode.
        FileBean folder = gson.fromJson("{\"access_type\":0,\"fileCode\":\"F1\"}", FileBean.class);
        FileBean file = gson.fromJson("{\"accessType\":1,\"code\":\"F2\"}", FileBean.class);
        assertTrue(folder.isFolder());
        assertEquals("F1", folder.getCode());
        assertFalse(file.isFolder());
        assertEquals("F2", file.getCode());
    }

    @Test
    public void memberNamesInBothStylesAndItsKindAndPermission() {
        MemberBean member = gson.fromJson("{\"logo\":\"a.png\",\"userMemberName\":\"Li\",\"auth\":2}", MemberBean.class);
        assertEquals("a.png", member.getUserAvatar());
        assertEquals("Li", member.getMemberName());
        assertEquals(MemberBean.TYPE_MEMBER, member.getType());
        assertEquals("可下载", member.getAuthDesc());
        // A deptId makes the entry TYPE_DEPT instead of TYPE_MEMBER, and auth 7 maps to a
        // different permission text than auth 2.
        MemberBean dept = gson.fromJson("{\"deptId\":3,\"deptName\":\"R&D\",\"auth\":7}", MemberBean.class);
        assertEquals(MemberBean.TYPE_DEPT, dept.getType());
        assertEquals("可查看", dept.getAuthDesc());
    }
}
