package com.dalmevio.chow.entity;

import com.alibaba.fastjson.JSON;
import com.dalmevio.chow.entity.filter.FilterConditionEntity;
import com.dalmevio.chow.entity.filter.FilterConfigEntity;
import com.dalmevio.chow.entity.filter.SelectionEntity;
import com.dalmevio.chow.entity.filter.type.EFilterType;
import com.dalmevio.chow.util.FastJsonSerializer;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** JSON binding of the entities (fastjson through the snake_case accessors) and the few derived members. */
public class EntityJsonTest {

    private static final String CONFIG = "{\"conditions\":{\"room_count\":{\"selections\":"
            + "[{\"title\":\"1室\",\"key\":\"room_count\",\"value\":\"1\"}]},\"property_limit\":{\"selections\":[]}},"
            + "\"sorters_all\":{\"house_erp\":[{\"title\":\"最新\",\"sorter\":\"time\",\"order\":\"desc\"}]},"
            + "\"districts\":[{\"district\":\"朝阳\",\"district_id\":\"5\",\"biz_area\":"
            + "[{\"biz_area\":\"望京\",\"biz_area_id\":\"51\",\"latitude\":\"39.9\",\"longitude\":\"116.4\"}]}]}";

    @Test
    public void searchConfigParsesAndSurvivesThePreferenceSerializer() {
        FilterConfigEntity config = JSON.parseObject(CONFIG, FilterConfigEntity.class);
        SelectionEntity room = config.getConditions().getRoom_count().getSelections().get(0);
        assertEquals(EFilterType.ROOM_COUNT, room.getFilterType());
        assertEquals("desc", config.getSorters_all().getHouse_erp().get(0).getOrder());
        District district = config.getDistricts().get(0);
        assertEquals("district_id", district.warpEntity()[0].getKey());
        assertEquals("5", district.warpEntity()[0].getValue());
        assertEquals("51", district.getBiz_area().get(0).getBiz_area_id());
        assertEquals(1, district.getChildList().size());

        FastJsonSerializer serializer = new FastJsonSerializer();
        FilterConfigEntity back = serializer.deserialize(serializer.serialize(config), FilterConfigEntity.class);
        assertEquals("望京", back.getDistricts().get(0).getBiz_area().get(0).getBiz_area());
        assertTrue(back.getConditions().getProperty_limit() != null);
    }

    @Test
    public void selectionsAreKeyedByKey() {
        FilterConditionEntity condition = new FilterConditionEntity();
        condition.addFilterCondition(new SelectionEntity("朝阳", "district_id", "5"));
        condition.addFilterCondition(new SelectionEntity("", "district_id", ""));
        assertEquals(1, condition.formatParams().length);
        assertEquals("", condition.formatParams()[0].getValue());
    }

    @Test
    public void visitAgentGivesAChatUser() {
        VistInfoEntity visit = JSON.parseObject("{\"id\":\"9\",\"bonus_id\":\"0\",\"agent\":{\"uid\":\"u1\","
                + "\"im\":\"ag1@203.0.113.10/res\",\"user_name\":\"张三\"},\"sale_house\":{\"community\":\"C\","
                + "\"building_no\":\"1\"}}", VistInfoEntity.class);
        assertEquals("ag1", visit.getAgent().getUserEntity().getTarget());
        assertEquals("张三", visit.getAgent().getUserEntity().getNickname());
        assertEquals("1", visit.getSale_house().getBuilding_no());
    }

    @Test
    public void saleHouseRowAndCounters() {
        SaleHouseEntityV27 row = JSON.parseObject("{\"id\":\"1\",\"status\":-2,\"see_time\":1700000000,"
                + "\"remaining_days\":\"3\",\"agent_info\":{\"id\":12,\"im\":\"x\",\"user_name\":\"n\"}}",
                SaleHouseEntityV27.class);
        assertEquals(-2, row.getStatus());
        assertEquals("12", row.getAgent_info().getId());
        assertEquals(1700000000L, row.getSee_time());
        assertEquals(0, new InitCountEntity().getNotification_unread());
        City city = JSON.parseObject("{\"name\":\"北京\",\"id\":\"2\"}", City.class);
        assertEquals("2", city.getId());
    }
}
