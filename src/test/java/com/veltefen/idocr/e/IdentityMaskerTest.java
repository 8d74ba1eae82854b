package com.veltefen.idocr.e;

import static org.junit.Assert.assertEquals;

import com.veltefen.idocr.sdk.bean.IdentityBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IdentityMaskerTest {

    @Test
    public void readCardKeepsOnlyTheVisibleParts() {
        IdentityBean card = new IdentityBean();
        card.setIdNumber("11010519491231002X");
        card.setName("张三丰");
        card.setValidStart("20200101");
        card.setValidEnd("长期");
        card.setAddress("北京市朝阳区一号");
        card.setGender("Female");
        card.setNation("汉");

        IdentityMasker.maskIdentity(card);

        assertEquals("*****************X", card.getIdNumber());
        assertEquals("张*丰", card.getName());
        assertEquals("20******", card.getValidStart());
        assertEquals("长期", card.getValidEnd());
        assertEquals("*****区一号", card.getAddress());
        assertEquals("F", card.getGender());
        assertEquals("汉", card.getNation());
    }
}
