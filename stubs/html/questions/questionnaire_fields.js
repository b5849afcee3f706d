// 问卷的项：questions1.html 和 detailPage.html 共用
// 名称同 QuestionnaireResult 的字段（App 用 Gson 解析）；creator_id、id、status、create_time 由 App 和服务端填
var FIELDS = [
    ['city', '所在城市'], ['teaching_age', '教龄'], ['leade_style', '领导风格'], ['teaching_style', '教学方式'],
    ['impact_status', '影响状态'], ['student_sex', '性别'], ['student_grade', '年级'], ['student_age', '年龄'],
    ['health', '健康状况'], ['group_information', '群体信息'], ['aggressive_behavior', '攻击行为'],
    ['disciplinary_violations', '违纪行为'], ['bad_conduct', '不良网络行为'], ['social_style', '社交方式'],
    ['emotion_style', '情绪表达'], ['study_style', '学习方式'], ['egocentric_problem', '自我中心问题'],
    ['special_style', '特殊心理'], ['perrsonality_traits', '人格特征'], ['family_structure', '家庭结构'],
    ['parenting', '教养方式'], ['family_atmosphere', '家庭氛围'], ['relationship', '亲子关系'],
    ['culture_level', '家长文化水平'], ['parents_health', '家长健康状况'], ['bad_habits', '不良嗜好'],
    ['economy', '经济状况'], ['popular_level', '流行观念'], ['media_infuence', '媒体影响'],
    ['bad_social_atmosphere', '不良社会风气'], ['motive_reasons', '动机原因', 1], ['solution', '解决办法', 1]  // 1：多行填写
];
