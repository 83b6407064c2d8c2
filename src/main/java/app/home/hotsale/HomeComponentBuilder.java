/*
 * Turns one shop home template component into ComponentItem entries by looking up layout data
 * under the component's ad code and passing each entry to a factory. addComponentItems appends to
 * the adCodes and items lists, so both must be created before it is called; the constructor leaves
 * every field null. A component with no matching layout data is logged and skipped. Ranked,
 * sequenced and ordered factories also get a zero-based position for each layout entry.
 */
package app.home.hotsale;

import android.util.Log;

import component.ComponentItem;
import component.ComponentItemFactory;

import com.torlanix.data.model.infomodule.InfoModuleItemOfficial;
import com.torlanix.data.model.layout.LayoutTemplateData;
import com.torlanix.data.model.layout.RecommendSalePageListReturnCode;
import com.torlanix.data.model.shopapp.home.ECoupon;
import com.torlanix.data.model.shopapp.home.Promotion;
import com.torlanix.data.model.shopapp.home.ShopHomeTemplateComponent;

import hotsale.HotSaleItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import image.ImageUrlHelper;

public final class HomeComponentBuilder
{
	public HashMap<String, ArrayList<LayoutTemplateData>> layoutDataMap;

	public int index;
	public ArrayList<ECoupon> coupons;
	public ArrayList<ComponentItem> items;
	public ArrayList<String> adCodes;
	public List<HotSaleItem> themeItems;
	public RecommendSalePageListReturnCode returnCode;
	public List<InfoModuleItemOfficial> infoModuleItems;
	public ArrayList<Promotion> promotions;
	public ShopHomeTemplateComponent component;

	public HomeComponentBuilder()
	{

	}

	/**
	 * Logs at error level under a fixed tag; called when a component has no layout data.
	 */
	public static void logSkip(String name)
	{
		Log.e("TorlaNix", "Shop home theme component SKIP!!! " + name);
	}

	public final void addComponentItems(ComponentItemFactory componentItemFactory, ShopHomeTemplateComponent component, HashMap<String, ArrayList<LayoutTemplateData>> layoutTemplateDatas)
	{
		String adCode = component.AdCode;
		// Null when ImageUrlHelper.isNullOrEmpty accepts the ad code or the map has no entry for
		// it; for example, code "X" missing from the map gives null and leads to the skip branch.
		ArrayList<LayoutTemplateData> tags = !ImageUrlHelper.isNullOrEmpty(adCode) ? layoutTemplateDatas.containsKey(adCode) ? layoutTemplateDatas.get(adCode) : null : null;
		// The ad code is recorded even when the component is skipped below.
		this.adCodes.add(component.AdCode);
		this.adCodes.contains(component.AdCode);
		if (tags != null && !tags.isEmpty())
		{
			// Only the indexed factories consume a position
			int i = 0;

			for (LayoutTemplateData tag : tags)
			{
				if (!(componentItemFactory instanceof ComponentItemFactory.RankedFactory) && !(componentItemFactory instanceof ComponentItemFactory.SequencedFactory) && !(componentItemFactory instanceof ComponentItemFactory.OrderedFactory))
				{
					this.items.add(componentItemFactory.create(component, tag));
				}
				else
				{
					// Three layout entries give an indexed factory positions 0, 1 and 2; other
					// factories receive no position.
					this.items.add(componentItemFactory.createWithIndex(component, tag, i));
					i++;
				}
			}
		}
		else
		{
			logSkip(component.ComponentName);
		}
	}
}
