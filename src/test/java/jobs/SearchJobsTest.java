/*
 * Runs searches on the RESISTORS class through its default form, with connections taken from Jobs.
 * A search value set on a form property, or on the helper form's property, filters the item set
 * that executeQuery fills; sort settings, batch size and paging then shape the rows read back.
 * Each test opens its own connection and closes it in finally. The expected counts, part numbers
 * and totals depend on the data loaded into the server.
 */
package jobs;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import com.i2.explore.jaguar.xdapiimp.XDPatternVVImp;
import com.i2.explore.xdapi.XDAggregateFunctionTypeENC;
import com.i2.explore.xdapi.XDClass;
import com.i2.explore.xdapi.XDConnection;
import com.i2.explore.xdapi.XDEnumeratedVVSet;
import com.i2.explore.xdapi.XDException;
import com.i2.explore.xdapi.XDForm;
import com.i2.explore.xdapi.XDFormOptions;
import com.i2.explore.xdapi.XDFormProperty;
import com.i2.explore.xdapi.XDFormTypeENC;
import com.i2.explore.xdapi.XDItemSet;
import com.i2.explore.xdapi.XDLEPException;
import com.i2.explore.xdapi.XDOrganizerItem;
import com.i2.explore.xdapi.XDPatternDescriptor;
import com.i2.explore.xdapi.XDPatternTypeENC;
import com.i2.explore.xdapi.XDPatternVV;
import com.i2.explore.xdapi.XDProperty;
import com.i2.explore.xdapi.XDRangeVV;
import com.i2.explore.xdapi.XDSortDirectionENC;
import com.i2.explore.xdapi.XDVVQueryTypeENC;
import com.i2.explore.xdapi.XDVVTypeENC;

import org.junit.Test;

/**
 * Searching through a form: search values, paging, validation of search expressions, valid values,
 * aggregates and search patterns.
 */
public class SearchJobsTest
{
	@Test
	public void searchSortAndPage() throws Exception
	{
		XDConnection alice = Jobs.connect("alice", "secret");
		try
		{
			XDForm form = alice.getXDClassByDBName("RESISTORS").getDefaultXDForm();
			XDFormProperty resistance = form.getXDFormPropertyByDBName("RES_RESISTANCE");
			XDFormProperty number = form.getXDFormPropertyByDBName("PRT_NUMBER");
			resistance.setStringValue(">= 4.7");
			// Resistance is left unsorted and the part number is sorted descending at priority 1,
			// so the rows come back as RES-0007, RES-0004, RES-0002.
			resistance.clearSort();
			number.setSort(1, XDSortDirectionENC.DESCENDING);
			// The helper form's manufacturer value ends in a wildcard and narrows the same item
			// set as the main form.
			form.getHelperXDForm().getXDFormPropertyByDBName("MFR_NAME").setStringValue("Yag*");
			XDItemSet items = form.getXDItemSet();
			// Batch size 2 over 3 hits gives a first page of two rows and a second page of one.
			items.setBatchSize(2);
			items.executeQuery();
			assertEquals(3, items.getTotalItemCount());
			assertEquals("RES-0007", items.getStringValue(0, number));
			assertEquals("47", items.getStringValue(0, resistance));
			assertEquals("RES-0004", items.getStringValue(1, number));
			items.getNextPage();
			assertEquals(1, items.getNumberOfRows());
			assertEquals("RES-0002", items.getStringValue(0, number));
			items.getPreviousPage();
			assertEquals("RES-0007", items.getStringValue(0, number));

			// The same bound, read in the unit named MOHM, leaves only RES-0004 of the three rows;
			// executeQuery returns the hit count.
			resistance.setStringValue(">= 1", alice.getXDUOM("MOHM", null));
			assertEquals(1, items.executeQuery());
			assertEquals("RES-0004", items.getStringValue(0, number));
		}
		finally
		{
			alice.close();
		}
	}

	@Test
	public void localizedAndCanonicalSearchValues() throws Exception
	{
		XDConnection bob = Jobs.connect("bob", "buyer1");
		try
		{
			XDForm form = bob.getXDClassByDBName("RESISTORS").getDefaultXDForm();
			XDFormProperty resistance = form.getXDFormPropertyByDBName("RES_RESISTANCE");
			// This account writes decimals with a comma. 4,7:10 validates and is kept canonically
			// as 4.7:10, with the colon marking a range.
			resistance.setStringValue("4,7:10");
			resistance.validateQueryValue();
			assertEquals("4.7:10", resistance.getCanonicalStringValue());
			// Setting the canonical text also updates the localized text, and the search value
			// keeps both.
			resistance.setCanonicalStringValue(">=0.5");
			assertEquals(">=0,5", resistance.getXDSearchValue().getStringValue());
			assertEquals(">=0.5", resistance.getXDSearchValue().getCanonicalStringValue());

			XDForm users = bob.getXDClassByDBName("S_USR_CLASS").getDefaultXDForm();
			// {USER} is replaced by the connected account's name, so exactly that one user row
			// matches.
			users.getXDFormPropertyByDBName("S_USR_NAME").setStringValue("{USER}");
			assertEquals(1, users.getXDItemSet().executeQuery());
			assertEquals("bob", users.getXDItemSet().getStringValue(0, users.getXDFormPropertyByDBName("S_USR_NAME")));
		}
		finally
		{
			bob.close();
		}
	}

	@Test
	public void anInvalidSearchExpressionIsRejected() throws Exception
	{
		XDConnection alice = Jobs.connect("alice", "secret");
		try
		{
			XDForm form = alice.getXDClassByDBName("RESISTORS").getDefaultXDForm();
			XDFormProperty resistance = form.getXDFormPropertyByDBName("RES_RESISTANCE");
			// validateQueryValue reports the parse error at once, as MismatchedParenthesis.
			resistance.setStringValue("(>= 4.7");
			try
			{
				resistance.validateQueryValue();
				fail("unbalanced parenthesis accepted");
			}
			catch (XDLEPException.MismatchedParenthesis e)
			{
			}
			// A word in a numeric field is not validated here; executeQuery raises the
			// XDLEPException itself.
			resistance.setStringValue("ten");
			try
			{
				form.getXDItemSet().executeQuery();
				fail("a word searched in a number");
			}
			catch (XDLEPException e)
			{
			}
		}
		finally
		{
			alice.close();
		}
	}

	@Test
	public void validValues() throws Exception
	{
		XDConnection alice = Jobs.connect("alice", "secret");
		try
		{
			XDClass resistors = alice.getXDClassByDBName("RESISTORS");
			XDProperty status = resistors.getXDPropertyByDBName("PRT_STATUS");
			assertEquals(XDVVTypeENC.ENUMERATED, status.getValidValueType());
			XDEnumeratedVVSet evv = status.getEnumeratedValidValues(XDVVQueryTypeENC.DEFINED, false, false);
			// The defined list has four values, and row 1, the second, holds both a value and its
			// description.
			assertEquals(4, evv.getNumberOfRows());
			assertEquals("NRND", evv.getValue(1));
			assertEquals("Not recommended for new designs", evv.getVVDescription(1));

			XDRangeVV tolerance = resistors.getXDPropertyByDBName("RES_TOLERANCE").getRangeValidValues(XDVVQueryTypeENC.DEFINED);
			assertEquals("0.01", tolerance.getMinimumStringValue());
			assertEquals("20", tolerance.getMaximumStringValue());

			XDPatternVV[] number = resistors.getXDPropertyByDBName("PRT_NUMBER").getPatternValidValues();
			assertEquals("RES-####", number[0].getValue());
			// getPatternVVFromDB, on the implementation class, reads the same pattern again by its
			// label.
			assertEquals("RES-####", ((XDPatternVVImp) number[0]).getPatternVVFromDB("Resistor Number").getValue());

			XDForm form = resistors.getDefaultXDForm();
			form.getXDFormPropertyByDBName("PRT_NUMBER").setStringValue("RES-0001|RES-0002|RES-0003");
			XDItemSet items = form.getXDItemSet();
			items.executeQuery();
			// After searching for three part numbers joined by bars, the item set's valid values
			// for the package column come back with three rows.
			XDEnumeratedVVSet packages = items.getEnumeratedValidValues(0, form.getXDFormPropertyByDBName("RES_PACKAGE"), true, false);
			assertEquals(3, packages.getNumberOfRows());
		}
		finally
		{
			alice.close();
		}
	}

	@Test
	public void qualifiedValidValuesFollowTheSearch() throws Exception
	{
		XDConnection alice = Jobs.connect("alice", "secret");
		try
		{
			XDForm form = alice.getXDClassByDBName("RESISTORS").getDefaultXDForm();
			form.getHelperXDForm().getXDFormPropertyByDBName("MFR_NAME").setStringValue("Yageo");
			XDFormProperty tolerance = form.getXDFormPropertyByDBName("RES_TOLERANCE");
			// QUALIFIED narrows the range to the current search, here the manufacturer on the
			// helper form, which gives tolerances from 1 to 5. The bounds are compared as doubles
			// because their text may carry decimals.
			XDRangeVV range = tolerance.getRangeValidValues(XDVVQueryTypeENC.QUALIFIED);
			assertEquals(1, Double.parseDouble(range.getMinimumStringValue()), 0);
			assertEquals(5, Double.parseDouble(range.getMaximumStringValue()), 0);

			XDFormProperty pack = form.getXDFormPropertyByDBName("RES_PACKAGE");
			pack.setStringValue("0201");
			// A package that no row has gives zero hits, and qualified by the same search it also
			// gives zero valid values.
			assertEquals(0, form.getXDItemSet().executeQuery());
			assertEquals(0, pack.getEnumeratedValidValues(XDVVQueryTypeENC.QUALIFIED, false, false).getNumberOfRows());
		}
		finally
		{
			alice.close();
		}
	}

	@Test
	public void aggregates() throws Exception
	{
		XDConnection alice = Jobs.connect("alice", "secret");
		try
		{
			XDForm form = alice.getXDClassByDBName("RESISTORS").getDefaultXDForm();
			form.getHelperXDForm().getXDFormPropertyByDBName("MFR_NAME").setStringValue("Vishay");
			XDFormProperty price = form.getXDFormPropertyByDBName("PRT_PRICE");
			// Only marked properties are aggregated; after clearAggregate below, computing
			// aggregates throws.
			price.markForAggregate(true);
			XDItemSet items = form.getXDItemSet();
			items.setBatchSize(2);
			items.executeQuery();
			// For the same search, with batch size 2, a true first flag gives a SUM of 2.052 and a
			// false one gives 1.83. Parsed doubles are compared within 1e-9.
			items.computeAggregateValues(true, true);
			assertEquals(2.052, Double.parseDouble(items.getAggregateValue(price, XDAggregateFunctionTypeENC.SUM)), 1e-9);
			assertEquals(1.45, Double.parseDouble(items.getAggregateValue(price, XDAggregateFunctionTypeENC.MAX)), 1e-9);
			items.computeAggregateValues(false, true);
			assertEquals(1.83, Double.parseDouble(items.getAggregateValue(price, XDAggregateFunctionTypeENC.SUM)), 1e-9);
			price.clearAggregate();
			try
			{
				items.computeAggregateValues(true, true);
				fail("aggregates without a marked property");
			}
			catch (XDException e)
			{
			}
		}
		finally
		{
			alice.close();
		}
	}

	@Test
	public void searchPatterns() throws Exception
	{
		XDConnection alice = Jobs.connect("alice", "secret");
		try
		{
			XDClass resistors = alice.getXDClassByDBName("RESISTORS");
			// Before the test, one RESULT pattern exists, named Precision, and its form holds <=1
			// as the tolerance search value.
			XDPatternDescriptor[] patterns = resistors.getXDPatternDescriptors("DEFAULT", XDFormTypeENC.RESULT);
			assertEquals(1, patterns.length);
			assertEquals("Precision", patterns[0].getLabel());
			assertArrayEquals(new String[] {"Precision"}, resistors.getPatternLabels("DEFAULT", XDFormTypeENC.RESULT, null));
			assertEquals("<=1", patterns[0].getXDForm().getXDFormPropertyByDBName("RES_TOLERANCE").getStringValue());

			// a pattern's values are the search values of its form; applied, they fill the rows
			XDForm search = resistors.getDefaultXDForm();
			search.getXDFormPropertyByDBName("RES_PACKAGE").setStringValue("0603");
			XDForm edit = resistors.getEditXDForm("EDIT");
			XDItemSet rows = edit.getXDItemSet();
			// A new row is appended to the edit form's item set, and an EDIT pattern built from
			// the search form then fills its package column.
			int row = rows.insertRowAtEnd();
			rows.applyPattern(row, new XDPatternDescriptor("Defaults", XDPatternTypeENC.EDIT, search));
			assertEquals("0603", rows.getStringValue(row, edit.getXDFormPropertyByDBName("RES_PACKAGE")));

			// saved with a query (the helper form's values too); forms open with it unless told not to
			search.getHelperXDForm().getXDFormPropertyByDBName("MFR_NAME").setStringValue("Vishay");
			// The saved query carries a DEFAULT search-result pattern, which adds DEFAULT to the
			// pattern labels after Precision.
			XDOrganizerItem query = alice.getXDCustomService().saveQuery("Small packages", search,
					new XDPatternDescriptor("DEFAULT", XDPatternTypeENC.SEARCHRESULT, null));
			assertArrayEquals(new String[] {"Precision", "DEFAULT"}, resistors.getPatternLabels("DEFAULT", XDFormTypeENC.RESULT, null));
			// Invalidating the class cache makes getDefaultXDForm build the form anew, so it opens
			// with the saved pattern's values in both forms.
			alice.invalidateCacheAtXDClass(resistors);
			XDForm reopened = resistors.getDefaultXDForm();
			assertEquals("0603", reopened.getXDFormPropertyByDBName("RES_PACKAGE").getStringValue());
			assertEquals("Vishay", reopened.getHelperXDForm().getXDFormPropertyByDBName("MFR_NAME").getStringValue());
			alice.invalidateCacheAtXDClass(resistors);
			// Options with setApplyDefaultPattern(false) give a form whose package value is null,
			// even though the saved pattern still exists.
			XDFormOptions plain = alice.getXDFormOptions();
			plain.setApplyDefaultPattern(false);
			assertNull(resistors.getDefaultXDForm(plain).getXDFormPropertyByDBName("RES_PACKAGE").getStringValue());
			// and deleted with it
			alice.getXDCustomService().deleteQuery(query, true);
			// After deleteQuery with true, only Precision is listed again.
			assertArrayEquals(new String[] {"Precision"}, resistors.getPatternLabels("DEFAULT", XDFormTypeENC.RESULT, null));
		}
		finally
		{
			alice.close();
		}
	}
}
