/*
 * Groups promotions by the kind of target they apply to, then labels a category tree with the
 * result. classifyPromotions asks PromotionConditionChecker in a fixed order and sorts each
 * promotion into one of four id sets, kept as maps whose value equals the key. markPromotionStatus
 * then looks each category id up in those sets and recurses through child categories, so it must
 * run after classifyPromotions. Nothing here clears the maps, so repeated classify calls
 * accumulate ids from every list passed in.
 */
package app.promotion2;

import androidx.annotation.NonNull;

import com.torlanix.data.model.category.Category;
import com.torlanix.data.model.promotion.Promotion;

import sidebaritem.CategoryItem;
import sidebaritem.SidebarItem;
import app.helper.PromotionConditionChecker;
import app.promotion.PromotionStatus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public final class PromotionTargetMapper {
    public final HashMap<String, String> primaryTargetIds = new HashMap<>();
    public final HashMap<String, String> secondaryTargetIds = new HashMap<>();
    public final HashMap<String, String> tertiaryTargetIds = new HashMap<>();
    public final HashMap<String, String> categoryTargetIds = new HashMap<>();

    /**
     * Each target id becomes its own decimal string as both key and value, for example 1205L
     * becomes "1205". An id already present is skipped, so a duplicate across promotions leaves
     * one entry. A null PromotionTargetList throws NullPointerException at the loop.
     */
    public static void addTargets(Promotion promotion, HashMap<String, String> hashMap) {
        for (Long l : promotion.PromotionTargetList) {
            if (!hashMap.containsKey(String.valueOf(l))) {
                hashMap.put(String.valueOf(l), String.valueOf(l));
            }
        }
    }

    public final void classifyPromotions(@NonNull ArrayList<Promotion> arrayList) {
        Iterator<Promotion> it = arrayList.iterator();
        while (it.hasNext()) {
            Promotion next = it.next();
            String conditionType = next.PromotionConditionType;
            String discountType = next.PromotionConditionDiscountType;
            String targetType = next.PromotionTargetType;
            // The else-if chain checks primary, secondary, tertiary, then free gift. A promotion
            // goes into at most one set, and one that matches two predicates lands only in the
            // first.
            if (PromotionConditionChecker.isPrimaryTargetPromotion(conditionType, discountType)) {
                addTargets(next, this.primaryTargetIds);
            } else if (PromotionConditionChecker.isSecondaryTargetPromotion(conditionType, discountType)) {
                addTargets(next, this.secondaryTargetIds);
            } else if (PromotionConditionChecker.isTertiaryTargetPromotion(conditionType, discountType)) {
                addTargets(next, this.tertiaryTargetIds);
            } else if (PromotionConditionChecker.isFreeGiftPromotion(conditionType, discountType) && targetType.equals("Category")) {
                addTargets(next, this.categoryTargetIds);
            }
        }
    }

    public final void markPromotionStatus(CategoryItem categoryItem) {
        PromotionStatus promotionStatus;
        int categoryId = categoryItem.data.getCategoryId();
        // Precedence: an id in primary or secondary that is also in categoryTargetIds gives
        // PromotionAndFreeGift. An id in categoryTargetIds alone gives FreeGift, an id in primary
        // or secondary alone gives Promotion, and anything else gives None. tertiaryTargetIds is
        // not consulted, so an id found only there gets None.
        if ((this.secondaryTargetIds.containsKey(String.valueOf(categoryId)) || this.primaryTargetIds.containsKey(String.valueOf(categoryId))) && this.categoryTargetIds.containsKey(String.valueOf(categoryId))) {
            promotionStatus = PromotionStatus.PromotionAndFreeGift;
        } else {
            Category data = categoryItem.data;
            if (this.categoryTargetIds.containsKey(String.valueOf(data.getCategoryId()))) {
                promotionStatus = PromotionStatus.FreeGift;
            } else {
                int categoryId2 = data.getCategoryId();
                promotionStatus = (this.secondaryTargetIds.containsKey(String.valueOf(categoryId2)) || this.primaryTargetIds.containsKey(String.valueOf(categoryId2))) ? PromotionStatus.Promotion : PromotionStatus.None;
            }
        }
        // The status is stored as the constant's name string, for example "PromotionAndFreeGift".
        categoryItem.promotionStatus = promotionStatus.name();
        // A null or empty child list ends the walk at this node once its own status is set.
        if (categoryItem.items == null || categoryItem.items.size() <= 0) {
            return;
        }
        Iterator<SidebarItem> it = categoryItem.items.iterator();
        while (it.hasNext()) {
            SidebarItem next = it.next();
            // Only CategoryItem children are visited, each recursively, so every nested category
            // at any depth gets a status; other SidebarItem kinds are left untouched.
            if (next instanceof CategoryItem) {
                markPromotionStatus((CategoryItem) next);
            }
        }
    }
}
