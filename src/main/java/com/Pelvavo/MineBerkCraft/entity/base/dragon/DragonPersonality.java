/*
 * Five dragon personalities, each binding a default DragonMood and four float tuning values that
 * the getters return unchanged. getMoodSwitchWeight turns a target mood into a weight: three moods
 * read this personality's values, while the other three get fixed numbers shared by every
 * personality.
 */
package com.Pelvavo.MineBerkCraft.entity.base.dragon;

/**
 * IRASCIBLE and CAUTIOUS default to ALERT, GENTLE and LAZY to RELAX, and CHEERFUL to HAPPY.
 */
public enum DragonPersonality {
    // 枚举值：性格类型 → 对应情绪映射 + 情绪倾向参数
    IRASCIBLE(
            Dragon.DragonMood.ALERT,  // 易怒龙对应警觉情绪
            1.8F,                     // 情绪持续1.8倍时长
            0.35F,                     // 愤怒触发概率更高
            0.1F,                      // 易怒龙难以保持放松（保持概率低）
            0.15F                      // 探索欲望低
    ),
    /**
     * As with every constant, the arguments are default mood, duration multiplier, then the values
     * used as the ANGRY, RELAX and CURIOUS weights.
     */
    GENTLE(
            Dragon.DragonMood.RELAX,   // 温和龙对应放松情绪
            1.2F,                      // 放松状态时长略久
            0.05F,                     // 几乎不愤怒（触发概率极低）
            0.6F,                      // 容易保持放松（保持概率高）
            0.2F                       // 探索欲望
    ),
    CAUTIOUS(
            Dragon.DragonMood.ALERT,  // 谨慎龙对应警觉情绪
            1.5F,                     // 警觉状态时长更久
            0.2F,                      // 愤怒触发概率
            0.15F,                     // 放松概率低（总是处于戒备状态）
            0.3F                       // 探索欲望
    ),
    CHEERFUL(
            Dragon.DragonMood.HAPPY, // 活泼龙对应开心情绪
            1.0F,                      // 开心状态时长正常
            0.1F,                      // 愤怒触发概率
            0.4F,                      // 放松概率
            0.5F                       // 探索欲望高
    ),
    LAZY(
            Dragon.DragonMood.RELAX, // 懒惰龙默认处于放松
            2.0F,                      // 放松状态时长更久
            0.08F,                     // 愤怒触发概率极低
            0.7F,                      // 放松概率极高
            0.05F                      // 探索欲望极低
    );

    // 字段定义
    private final Dragon.DragonMood defaultMood;
    private final float emotionDurationMult;    // 情绪时长倍率（1.0=默认）
    private final float angryTriggerProb;       // 愤怒触发概率
    private final float relaxKeepProb;          // 放松保持概率
    private final float exploreDesire;          // 探索欲望（影响CURIOUS情绪判断）

    // 构造函数
    DragonPersonality(Dragon.DragonMood defaultMood, float emotionDurationMult, float angryTriggerProb, float relaxKeepProb, float exploreDesire) {
        this.defaultMood = defaultMood;
        this.emotionDurationMult = emotionDurationMult;
        this.angryTriggerProb = angryTriggerProb;
        this.relaxKeepProb = relaxKeepProb;
        this.exploreDesire = exploreDesire;
    }

    // Getter方法
    public Dragon.DragonMood getBaseMood() { return defaultMood; }
    public float getMoodDurationMultiplier() { return emotionDurationMult; }
    public float getAngryTriggerChance() { return angryTriggerProb; }
    public float getRelaxKeepChance() { return relaxKeepProb; }
    public float getCuriousExploreChance() { return exploreDesire; }

    // 获取特定情绪的切换权重
    public float getMoodSwitchWeight(Dragon.DragonMood targetMood) {
        // A switch expression over an enum must cover every constant, so all DragonMood values
        // appear here, and a null targetMood throws NullPointerException. LAZY with RELAX gives
        // 0.7 and IRASCIBLE with ANGRY 0.35, while HAPPY yields 0.3 for every personality,
        // CHEERFUL included.
        return switch (targetMood) {
            case ANGRY -> this.angryTriggerProb;
            case RELAX -> this.relaxKeepProb;
            case CURIOUS -> this.exploreDesire;
            case ALERT -> 0.2F;  // 默认警觉概率
            case HAPPY -> 0.3F;
            case FEAR -> 0.05F;
        };
    }
}
