package cn.edu.pellazo.ai_teacher.entity;

import java.util.HashMap;

/**
 * 需求分析图表数据（neo4j/sta/demand_analysis）。它原样转回 JSON 交给网页画图，所以用 Map
 * 保留服务端返回的全部字段。
 */
public class VisualizationEntity extends HashMap<String, Object> {
}
