/*
 * Packages one document's deletion as a Runnable, such as for the view model's executor; run()
 * hands it to the DAO, which deletes by documentId.
 */
package app.data;

public class DeleteRunnable implements Runnable{

    public final DocumentViewModel viewModel;
    public final Document document;
    public DeleteRunnable(DocumentViewModel viewModel, Document document){
        this.viewModel = viewModel;
        this.document =  document;
    }

    @Override
    public void run() {
        viewModel.dao.delete(document);
    }
}
