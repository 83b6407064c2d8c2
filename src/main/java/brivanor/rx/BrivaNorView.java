/*
 * Declares the calls a screen must support: taking a Context, reporting its item count and title,
 * hiding content, showing loading, errors, items, title and VIP member data, refreshing, and
 * receiving activity results.
 */
package brivanor.rx;

import android.content.Context;
import android.content.Intent;

import com.torlanix.data.model.member.VipMemberData;

import java.util.ArrayList;

public abstract interface BrivaNorView
{
  public abstract void attachContext(Context paramContext);
  
  public abstract int getItemCount();
  
  public abstract String getTitle();
  
  public abstract void hideContent();
  
  public abstract void onActivityResult(int paramInt1, int paramInt2, Intent paramIntent);
  
  public abstract void refresh();
  
  public abstract void setLoading(boolean paramBoolean);
  
  public abstract void showError(String paramString);
  
  /**
   * The list is a raw ArrayList, so the element type is not checked at compile time.
   */
  public abstract void showItems(ArrayList paramArrayList);
  
  public abstract void showTitle(String paramString);
  
  public abstract void showVipData(VipMemberData paramVipMemberDataRoot);
}
