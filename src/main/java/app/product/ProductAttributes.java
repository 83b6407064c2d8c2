/*
 * Plain mutable holder for a product's text, prices, counts and tags, with a nested builder class
 * that mirrors every field except meta.
 */
package app.product;

import androidx.annotation.Nullable;

import com.torlanix.data.bffmodel.scalar.MetaFieldModel;

import java.math.BigDecimal;
import java.util.List;

public final class ProductAttributes {
    public String title;
    public String subtitle;
    public String description;
    public String url;
    /**
     * BigDecimal keeps prices as exact decimals, avoiding the rounding that float or double would
     * add.
     */
    public BigDecimal price;
    public BigDecimal salePrice;
    public Integer count;
    public String code;
    public Integer rank;
    public Long timestamp;
    @Nullable
    public MetaFieldModel meta;
    public List<String> tags;

    public static final class ProductAttributesBuilder {
        public String title;
        public String subtitle;
        public String description;
        public String url;
        public BigDecimal price;
        public BigDecimal salePrice;
        public Integer count;
        public String code;
        public Integer rank;
        public List<String> tags;
        public Long timestamp;
    }
}
